// Stand-in for Fragmentation's swipeback SwipeBackFragment: a SupportFragment that keeps the
// swipe-back switch; the swipe gesture itself is not played, so the view is used as it is.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {
    private boolean mSwipeBackEnable;

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    protected View attachToSwipeBack(View view) {
        return view;
    }
}
