/*
 * Contract for activity or fragment bases that start fragments and expose lifecycle events.
 * RouterIntercept.onRouter calls start with a launch mode, or startForResult, on a non-root
 * router.
 */
package com.valrezo.dqk.fragmentation.router;

import android.app.Activity;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.ObservableTransformer;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 功能：Activity或者SupportFragment基类需要实现此类 RxAppCompatActivity SupportFragment
 */

public interface IRouter<E> extends LifecycleProvider<E> {

    Activity getActivity();

    /**
     * 启动新的Fragment
     *
     * @param toFragment
     */
    void start(ISupportFragment toFragment);

    /**
     * 启动新的Fragment
     *
     * @param toFragment
     * @param launchMode
     */
    void start(ISupportFragment toFragment, int launchMode);

    /**
     * 启动新的Fragment
     *
     * @param toFragment
     */
    void startWithPop(ISupportFragment toFragment);

    /**
     * RouterIntercept.onRouter uses this whenever its requestCode is nonzero.
     */
    void startForResult(ISupportFragment toFragment, int requestCode);

    <R> ObservableTransformer<R, R> bindRouterLifecycle();
}
