// Stand-in for Fragmentation's FragmentAnimator: the transition style a screen asks for.
// Fragment transactions are not animated in this stand-in, so the style is only named.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
