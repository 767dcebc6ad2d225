/*
 * Static registry of RouterIntercept instances shared across the process. Interception checks ask
 * them in registration order, and results go to every one of them.
 */
package com.valrezo.dqk.fragmentation.router;

import android.os.Bundle;

import me.yokeyword.fragmentation.ISupportFragment;

import java.util.ArrayList;

public class RouterUtil {

    /**
     * Created on first registration; null means nothing was ever registered.
     */
    public static ArrayList<RouterIntercept> routerList = null;

    public static void registRouterIntercept(RouterIntercept intercept) {
        if (routerList == null) {
            routerList = new ArrayList<>();
        }
        // Duplicates are allowed, so registering twice adds two entries, and each remove drops
        // only one.
        routerList.add(intercept);
    }

    public static void unRegistRouterIntercept(RouterIntercept intercept) {
        if (routerList == null) return;
        routerList.remove(intercept);
    }

    public static boolean isIntercept(IRouter iRouter, ISupportFragment toFragment, int launchMode, int requestCode) {
        if (iRouter == null || routerList == null) {
            return false;
        }
        // The first interceptor that returns true ends the loop, so later ones are never asked.
        for (RouterIntercept intercept : routerList) {
            if (intercept.isIntercept(iRouter, toFragment, launchMode, requestCode)) {
                return true;
            }
        }
        return false;
    }

    public static void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        if (routerList == null) return;
        for (RouterIntercept intercept : routerList) {
            intercept.onFragmentResult(requestCode, resultCode, data);
        }
    }


}
