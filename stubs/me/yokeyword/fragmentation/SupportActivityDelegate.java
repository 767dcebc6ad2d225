// Stand-in for Fragmentation's SupportActivityDelegate: the fragment work of a SupportActivity on its
// support FragmentManager. Starts go through the shown top fragment, which becomes the starter.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportActivityDelegate {
    private final SupportActivity mActivity;

    public SupportActivityDelegate(SupportActivity activity) {
        mActivity = activity;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(containerId, (Fragment) toFragment, toFragment.getClass().getName())
                .commit();
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        getTopDelegate().start(toFragment, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        getTopDelegate().startForResult(toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        getTopDelegate().startWithPop(toFragment);
    }

    private SupportFragmentDelegate getTopDelegate() {
        Fragment top = SupportFragmentDelegate.activeFragment(mActivity.getSupportFragmentManager());
        return ((ISupportFragment) top).getSupportDelegate();
    }

    /** The shown fragments are asked first (children before parents); if none handles it, the activity. */
    public void onBackPressed() {
        Fragment top = SupportFragmentDelegate.activeFragment(mActivity.getSupportFragmentManager());
        if (top != null && SupportFragmentDelegate.dispatchBackPressed(top)) {
            return;
        }
        mActivity.onBackPressedSupport();
    }
}
