/*
 * Fragment base that runs the same lazy setup as BaseFragment, but enables swipe-back before
 * calling initView, initListener and initData.
 */
package com.velnorio.sce.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 继承这个类, 让Fragment可以滑动退出
 */
public abstract class BaseSwipeBackFragment extends BaseFragment {
    private boolean isSwipeBack = true;


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        setSwipeBackEnable(isSwipeBack);
        initView(savedInstanceState);
        initListener();
        initData();
    }

}
