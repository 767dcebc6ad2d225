/*
 * Abstract swipe-back activity base with the same setup order as BaseActivity, but without the
 * status-bar color. It registers with ExitAppUtils, sets the layout and binds ButterKnife views,
 * then runs initView, initListener and initData in that order. onDestroy unregisters from
 * EventBus, removes the ExitAppUtils entry and releases the bindings. Toast, empty-check and
 * start-activity helpers and a no-animation fragment animator complete the class.
 */
package com.velnorio.sce.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnorio.sce.Utils.utils.ExitAppUtils;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.zennora.utils.MyToast;

/**
 * 继承这个类, 让Activity可以滑动退出
 */
public abstract class BaseSwipeBackActivity extends SwipeBackActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitAppUtils.getInstance().addActivity(this);
        setContentView(getContentLayout());
        // ButterKnife.bind must come after setContentView so the views exist, and before initView,
        // which uses the bound fields.
        mUnbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    protected abstract int getContentLayout();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ExitAppUtils.getInstance().delActivity(this);
        super.onDestroy();
        mUnbinder.unbind();

    }

    /**
     * 短Toast
     */
    protected void SToast(CharSequence txt) {
        if (txt != null) {
            MyToast.show(this, txt.toString());
        }
    }

    /**
     * 短Toast
     */
    protected void SToast(int res) {
        // Unlike the CharSequence overloads, the resource-id overloads do not guard their input
        // and hand the id directly to MyToast.
        MyToast.show(this, res);
    }

    /**
     * 长Toast
     */
    protected void LToast(CharSequence txt) {
        if (txt != null) {
            MyToast.showLong(this, txt.toString());
        }
    }

    /**
     * 长Toast
     */
    protected void LToast(int res) {
        MyToast.showLong(this, res);
    }

    /**
     * 非空判断
     */
    protected boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 启动Activity
     */
    protected void startActivity(Class clz) {
        // Builds an explicit Intent from this activity to clz, with no extras or flags.
        startActivity(new Intent(this, clz));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }
}
