/*
 * Abstract activity base that fixes the setup order for subclasses. It registers with
 * ExitAppUtils, sets the layout from getContentLayout, binds ButterKnife views and paints the
 * status bar black, then calls initView, initListener and initData. onDestroy unregisters from
 * EventBus, removes the ExitAppUtils entry and releases the bindings. It also provides toast,
 * empty-check and start-activity shortcuts, and it turns off fragment transition animations.
 */
package com.velnorio.sce.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrezo.dqk.fragmentation.router.RouterActivity;
import com.jaeger.library.StatusBarUtil;
import com.velnorio.sce.Utils.utils.ExitAppUtils;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.zennora.utils.MyToast;

public abstract class BaseActivity extends RouterActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitAppUtils.getInstance().addActivity(this);
        setContentView(getContentLayout());
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated. It must also precede initView, which relies on the bound fields.
        mUnbinder = ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this, Color.BLACK);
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
        // Null text is skipped without a message. The int overloads have no such guard and pass
        // the resource id straight to MyToast.
        if (txt != null) {
            MyToast.show(this, txt.toString());
        }
    }

    /**
     * 短Toast
     */
    protected void SToast(int res) {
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
        // Fragments hosted by this activity switch without any transition animation.
        return new DefaultNoAnimator();
    }
}
