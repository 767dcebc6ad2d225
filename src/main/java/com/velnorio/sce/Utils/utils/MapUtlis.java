package com.velnorio.sce.Utils.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class MapUtlis {

    /**
     * Whether the app with this package name (a map app) is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
