// Stand-in for Fragmentation's SupportFragmentDelegate: the fragment work of a SupportFragment on the
// support FragmentManager (starts, pops with results, child roots, show/hide, visibility, lazy init, back).
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class SupportFragmentDelegate {
    private final ISupportFragment mSupport;
    private final Fragment mFragment;

    private boolean mVisible;
    private boolean mLazyInit;
    private Bundle mSavedState;

    // The fragment this one was started from: shown again when this one is popped.
    private Fragment mPre;
    // Set by startForResult: who gets the result when this one is popped.
    private ISupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode;
    private Bundle mResultData;

    public SupportFragmentDelegate(ISupportFragment support) {
        mSupport = support;
        mFragment = (Fragment) support;
    }

    /**
     * Adds toFragment to this fragment's container and hides this one; launchMode is
     * ISupportFragment.STANDARD (a new instance on top).
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        startFragment(toFragment, false);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragmentDelegate to = toFragment.getSupportDelegate();
        to.mResultTarget = mSupport;
        to.mRequestCode = requestCode;
        startFragment(toFragment, false);
    }

    /** Starts toFragment in place of this one, which is removed. */
    public void startWithPop(ISupportFragment toFragment) {
        startFragment(toFragment, true);
    }

    private void startFragment(ISupportFragment toFragment, boolean pop) {
        toFragment.getSupportDelegate().mPre = pop ? mPre : mFragment;
        FragmentTransaction ft = mFragment.getFragmentManager().beginTransaction()
                .add(mFragment.getId(), (Fragment) toFragment);
        if (pop) {
            ft.remove(mFragment);
        } else {
            ft.hide(mFragment);
        }
        ft.commit();
    }

    /** Result handed to the starter (startForResult) when this fragment is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** Removes this fragment, shows the one it was started from and hands over the result. */
    void pop() {
        FragmentTransaction ft = mFragment.getFragmentManager().beginTransaction().remove(mFragment);
        if (mPre != null) {
            ft.show(mPre);
        }
        ft.commit();
        if (mResultTarget != null) {
            mResultTarget.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    /** All are added to the child container; the one at showPosition is shown, the others hidden. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commit();
    }

    /** Shows showFragment among the children; hides hideFragment, or every other child when it is null. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentManager fm = mFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != showFragment && f instanceof ISupportFragment) {
                    ft.hide(f);
                }
            }
        } else if (hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commit();
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        for (Fragment f : mFragment.getChildFragmentManager().getFragments()) {
            if (f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        return null;
    }

    // Lifecycle, called by SupportFragment.

    void onActivityCreated(Bundle savedInstanceState) {
        mSavedState = savedInstanceState;
        dispatchVisible(shouldBeVisible());
        mSupport.onEnterAnimationEnd(savedInstanceState);
    }

    void onHiddenChanged() {
        dispatchVisible(shouldBeVisible());
    }

    void onDestroyView() {
        dispatchVisible(false);
    }

    private boolean shouldBeVisible() {
        Fragment parent = mFragment.getParentFragment();
        return !mFragment.isHidden() && mFragment.getView() != null
                && (!(parent instanceof ISupportFragment) || ((ISupportFragment) parent).getSupportDelegate().mVisible);
    }

    // Visible: first time onLazyInitView, then onSupportVisible; the shown children follow.
    private void dispatchVisible(boolean visible) {
        if (mVisible == visible) {
            return;
        }
        mVisible = visible;
        if (visible) {
            if (!mLazyInit) {
                mLazyInit = true;
                mSupport.onLazyInitView(mSavedState);
            }
            mSupport.onSupportVisible();
        } else {
            mSupport.onSupportInvisible();
        }
        if (mFragment.isAdded()) {
            for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment && !child.isHidden() && child.getView() != null) {
                    ((ISupportFragment) child).getSupportDelegate().dispatchVisible(visible);
                }
            }
        }
    }

    // Back press, asked from SupportActivityDelegate.

    /** The top shown fragment of a FragmentManager. */
    static Fragment activeFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * The shown child asks first; then the fragment's onBackPressedSupport; then a fragment that was
     * started from another is popped. false: nobody handled it.
     */
    static boolean dispatchBackPressed(Fragment fragment) {
        Fragment child = activeFragment(fragment.getChildFragmentManager());
        if (child != null && dispatchBackPressed(child)) {
            return true;
        }
        ISupportFragment support = (ISupportFragment) fragment;
        if (support.onBackPressedSupport()) {
            return true;
        }
        if (support.getSupportDelegate().mPre != null) {
            support.getSupportDelegate().pop();
            return true;
        }
        return false;
    }
}
