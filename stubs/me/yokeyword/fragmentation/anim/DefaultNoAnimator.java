// Stand-in for Fragmentation's DefaultNoAnimator: no transition.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
}
