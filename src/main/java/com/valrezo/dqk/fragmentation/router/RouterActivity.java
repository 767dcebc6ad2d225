/*
 * Base activity that routes fragment starts through an optional interceptor and publishes its own
 * lifecycle as an RxJava stream. Each lifecycle callback pushes the matching ActivityEvent into
 * one BehaviorSubject, and lifecycle(), bindUntilEvent() and bindToLifecycle() all read from it.
 * Every start variant first calls isIntercept(), which asks RouterUtil only when the target
 * fragment's class carries @Router with intercepter set. A true answer drops the start; otherwise
 * the SupportActivity implementation runs.
 */
package com.valrezo.dqk.fragmentation.router;

import android.app.Activity;
import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * 路由Activity基类：启动Fragment前询问RouterUtil的拦截器（目标类标注@Router时），并提供RxLifecycle
 */
public class RouterActivity extends SupportActivity implements IRouter<ActivityEvent> {
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so bindToLifecycle() can
     * tell which stage the activity is in when it binds, not just react to later events.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent after super.onCreate() so the activity is already set up when subscribers react.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // PAUSE is sent before super.onPause(), the reverse of the start-side callbacks, so
        // streams bound to it finish before the activity tears down.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide() hands out a plain Observable view, so callers can subscribe but cannot push
        // events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event opposite the current one: bound in CREATE it ends at
        // DESTROY, in START at STOP, in RESUME at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    public <R> ObservableTransformer<R, R> bindRouterLifecycle() {
        // LifecycleTransformer is itself an ObservableTransformer, so the same binding is returned
        // under the type IRouter asks for.
        return bindToLifecycle();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void start(ISupportFragment toFragment) {
        // Goes through the two-argument start so the interceptor check is made once, there.
        start(toFragment, ISupportFragment.STANDARD);
    }

    @Override
    public void start(ISupportFragment toFragment, int launchMode) {
        // Plain starts pass requestCode 0; only startForResult passes a real code.
        if (isIntercept(toFragment, launchMode, 0)) return;
        super.start(toFragment, launchMode);
    }

    @Override
    public void startWithPop(ISupportFragment toFragment) {
        if (isIntercept(toFragment, ISupportFragment.STANDARD, 0)) return;
        super.startWithPop(toFragment);
    }

    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (isIntercept(toFragment, ISupportFragment.STANDARD, requestCode)) return;
        super.startForResult(toFragment, requestCode);
    }

    // 只有标注了@Router(intercepter = true)的目标才交给拦截器判断
    private boolean isIntercept(ISupportFragment toFragment, int launchMode, int requestCode) {
        Router router = toFragment.getClass().getAnnotation(Router.class);
        // Short-circuits: RouterUtil is consulted only for annotated targets with intercepter
        // true, and an unannotated fragment always starts normally.
        return router != null && router.intercepter()
                && RouterUtil.isIntercept(this, toFragment, launchMode, requestCode);
    }
}
