/*
 * Abstract fragment base that splits setup into two steps. onCreateView sets the keyboard mode,
 * inflates the layout and binds it. The subclass's initView, initListener and initData run later,
 * in onLazyInitView. onDestroyView undoes this work by leaving EventBus, hiding the keyboard and
 * releasing the bindings. bindLifecycle ties an Observable to the view's lifetime. The toast
 * helpers use the application context and print any exception rather than throwing it.
 */
package com.velnorio.sce.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrezo.dqk.fragmentation.router.RouterFragment;
import com.velnorio.sce.App;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.zennora.utils.MyToast;

public abstract class BaseFragment extends RouterFragment {
    private Unbinder mUnbinder;
    /**
     * This flag stays false, so onLazyInitView here turns swipe-back off. BaseSwipeBackFragment
     * keeps its own private flag and never changes this one.
     */
    private boolean isSwipeBack = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /**
         * 隐藏输入法，弹出时调整布局大小
         */
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The layout is inflated with attachToRoot false, because the fragment manager adds the
        // returned view to the container itself.
        View view = inflater.inflate(getContentLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The view returned from attachToSwipeBack is what getView reports afterwards, and
        // bindLifecycle's filter checks that value.
        return attachToSwipeBack(view);
    }

    @LayoutRes
    protected abstract int getContentLayout();

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Subclass setup runs here rather than in onCreateView, after the ButterKnife bindings
        // already exist.
        setSwipeBackEnable(isSwipeBack);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check means subclasses that never subscribed skip the unregister call.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        hideSoftInput();
        super.onDestroyView();
        // unbind runs last, after super.onDestroyView, so bound views stay usable for the whole
        // teardown.
        mUnbinder.unbind();
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * 短Toast
     */
    protected void SToast(CharSequence txt) {
        if (txt != null) {
            try {
                MyToast.show(App.getContext().getApplicationContext(), txt.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 短Toast
     */
    protected void SToast(int res) {
        // A resource id of -1 is treated as no message and skipped. Any exception from showing the
        // toast is printed, not thrown.
        if (res != -1) {
            try {
                MyToast.show(App.getContext().getApplicationContext(), res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 长Toast
     */
    protected void LToast(CharSequence txt) {
        if (txt != null) {
            try {
                MyToast.showLong(App.getContext().getApplicationContext(), txt.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 长Toast
     */
    protected void LToast(int res) {
        if (res != -1) {
            try {
                MyToast.showLong(App.getContext().getApplicationContext(), res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 非空判断
     */
    protected boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // A top-level fragment, whose getParentFragment is null, animates vertically. A nested
        // child fragment gets no animation.
        return getParentFragment() == null ? new DefaultVerticalAnimator() : new DefaultNoAnimator();
    }

    @NonNull
    public <R> ObservableTransformer<R, R> bindLifecycle() {
        return new ObservableTransformer<R, R>() {
            @Override
            public ObservableSource<R> apply(@NonNull Observable<R> upstream) {
                // Emissions stop at DESTROY_VIEW. The filter also drops any item that arrives
                // while getView is null or the bindings are null or EMPTY, so subscribers do not
                // reach released views.
                return upstream
                        .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                        .filter(new Predicate<R>() {
                            @Override
                            public boolean test(@NonNull R r) throws Exception {
                                return (getView() != null && mUnbinder != null && !mUnbinder.equals(Unbinder.EMPTY));
                            }
                        });
            }
        };
    }
}
