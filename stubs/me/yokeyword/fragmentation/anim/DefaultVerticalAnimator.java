// Stand-in for Fragmentation's DefaultVerticalAnimator: vertical slide (not played, see FragmentAnimator).
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {
}
