/*
 * Base swipe-back fragment with the same routing and RxJava lifecycle scheme as the router
 * activity, built on FragmentEvent. Its callbacks from attach to detach push events into one
 * BehaviorSubject that backs lifecycle() and both bind methods. Each start variant checks
 * isIntercept() first and is dropped when RouterUtil answers true for an @Router(intercepter =
 * true) target. Results delivered to this fragment go through the base handling and then to
 * RouterUtil.onFragmentResult.
 */
package com.valrezo.dqk.fragmentation.router;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * 路由Fragment基类：启动Fragment前询问RouterUtil的拦截器（目标类标注@Router时），
 * 回调结果交给RouterUtil.onFragmentResult，并提供RxLifecycle
 */
public class RouterFragment extends SwipeBackFragment implements IRouter<FragmentEvent> {
    /**
     * Holds the latest FragmentEvent and replays it to late subscribers, which bindToLifecycle()
     * needs to pick the matching end event.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is emitted from onViewCreated, after the view exists, so streams bound at
        // that point end at DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // From PAUSE onward events go out before super, so bound streams stop while views and
        // state are still intact.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends at the opposite event: ATTACH pairs with DETACH, CREATE with DESTROY, CREATE_VIEW
        // with DESTROY_VIEW, START with STOP, RESUME with PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public <R> ObservableTransformer<R, R> bindRouterLifecycle() {
        // Returned as the ObservableTransformer type IRouter declares; LifecycleTransformer
        // implements it.
        return bindToLifecycle();
    }

    @Override
    public void start(ISupportFragment toFragment) {
        // Routes through the two-argument overload, so the interceptor check for plain starts
        // lives in one place.
        start(toFragment, ISupportFragment.STANDARD);
    }

    @Override
    public void start(ISupportFragment toFragment, int launchMode) {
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
        // The interceptor receives the real request code here; the other start variants send 0.
        if (isIntercept(toFragment, ISupportFragment.STANDARD, requestCode)) return;
        super.startForResult(toFragment, requestCode);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Called after the base handling, so both the fragment's own result logic and RouterUtil
        // see every result delivered here.
        RouterUtil.onFragmentResult(requestCode, resultCode, data);
    }

    // 只有标注了@Router(intercepter = true)的目标才交给拦截器判断
    private boolean isIntercept(ISupportFragment toFragment, int launchMode, int requestCode) {
        Router router = toFragment.getClass().getAnnotation(Router.class);
        // An unannotated target, or one with intercepter false, never reaches RouterUtil and
        // always starts.
        return router != null && router.intercepter()
                && RouterUtil.isIntercept(this, toFragment, launchMode, requestCode);
    }
}
