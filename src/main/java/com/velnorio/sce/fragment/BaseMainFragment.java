/*
 * Abstract fragment base that requires every subclass to implement reset().
 */
package com.velnorio.sce.fragment;

import com.velnorio.sce.base.BaseFragment;

public abstract class BaseMainFragment extends BaseFragment {

    /**
     * Reset
     */
    public abstract void reset();

}
