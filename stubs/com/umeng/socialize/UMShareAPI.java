// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI): the SDK entry. It finds a
// platform's app through the PackageManager. It has no platform SDK to sign in with, so a
// user-info request always ends in onError (the app missing, or sign-in unavailable).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;
    private static String sAppKey;

    private UMShareConfig mConfig = new UMShareConfig();

    public static void init(Context context, String appkey) {
        sAppKey = appkey;
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    /** Whether the platform's app is installed on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the platform can be used; this stand-in knows no app versions, so: installed. */
    public boolean isSupport(Activity activity, SHARE_MEDIA platform) {
        return isInstall(activity, platform);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " app is not installed"));
        } else {
            listener.onError(platform, ACTION_GET_PROFILE,
                    new UnsupportedOperationException("signing in with " + platform + " needs its SDK, which this build lacks"));
        }
    }
}
