/*
 * Base class for routing interceptors: subclasses decide in isIntercept whether to block a
 * navigation, and onRouter later carries out the jump. A zero requestCode means a plain start with
 * launchMode, and any other value means startForResult, with launchMode ignored. Root routers
 * start through the fragmentation library's private delegate, and all others through IRouter's own
 * methods.
 */
package com.valrezo.dqk.fragmentation.router;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

public abstract class RouterIntercept {
    /**
     * 判断是否拦截开关
     * true则拦截，【onRouter】 无法跳转；【onFragmentResult】 无法回调
     * false则不拦截
     * @param iRouter 发出请求界面
     * @param toFragment 想要去的界面
     * @param launchMode
     * @param requestCode 请求码
     * @return
     */
    public abstract boolean isIntercept(IRouter iRouter, ISupportFragment toFragment, int launchMode, int requestCode);

  /**
     * 是否重新跳转
     *
     * @param isROOT 是否是ROOT界面
     * @param iRouter 发出请求界面
     * @param toFragment 想要去的界面
     * @param launchMode
     * @param requestCode 请求码 跳转不回调时 @requestCode需传0，否则不回调
     */
    public void onRouter(boolean isROOT, IRouter iRouter, ISupportFragment toFragment, int launchMode, int requestCode){
        // A target fragment that is already added is left alone, and nothing is started.
        if (toFragment instanceof Fragment) {
            if (((Fragment) toFragment).isAdded()) {
                //界面被添加过，需要特殊处理
                return;
            }
        }
        if (isROOT) {
            // Reflection reads the private mDelegate field and calls it directly instead of
            // iRouter.start. A missing field or an access failure is printed and swallowed, so no
            // navigation happens.
            try {
                if (iRouter instanceof SupportFragment) {
                    Field f = SupportFragment.class.getDeclaredField("mDelegate");
                    f.setAccessible(true);
                    SupportFragmentDelegate mDelegate = (SupportFragmentDelegate) f.get(iRouter);
                    if(requestCode==0){
                        mDelegate.start(toFragment, launchMode);
                    }else{
                        mDelegate.startForResult(toFragment,requestCode);
                    }
                } else if (iRouter instanceof SupportActivity) {
                    Field f = SupportActivity.class.getDeclaredField("mDelegate");
                    f.setAccessible(true);
                    SupportActivityDelegate mDelegate = (SupportActivityDelegate) f.get(iRouter);
                    if(requestCode==0) {
                        mDelegate.start(toFragment, launchMode);
                    }else{
                        mDelegate.startForResult(toFragment, requestCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Example: requestCode 0 calls start(toFragment, launchMode), while requestCode 5
            // calls startForResult(toFragment, 5).
            if(requestCode==0) {
                iRouter.start(toFragment, launchMode);
            }else{
                iRouter.startForResult(toFragment,requestCode);
            }
        }
    }

    /**
     * 拦截回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data){

    }
}
