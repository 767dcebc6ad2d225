/*
 * Static helpers that build share content and hand it to the social SDK's ShareAction. init
 * registers the app key; shareLink sends a web link card, shareImage sends a picture with text,
 * and auth fetches a platform's user info. An empty url, title or content falls back to string
 * resources, a missing image falls back to the bundled logo, and text is cut to 140 characters.
 */
package com.valrezo.dqk.sharelibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.io.File;

public class ShareUtil {

    public static void init(Context context, String appkey) {
        // SDK debug logging follows this module's build type, and the SDK's thread-pool flag is
        // turned off before init is called.
        Config.DEBUG = BuildConfig.DEBUG;
        Log.LOG = BuildConfig.DEBUG;
        QueuedWork.isUseThreadPool = false;
        UMShareAPI.init(context.getApplicationContext(), appkey);
    }

    /**
     * Same as the full overload with no bitmap, so the logo thumbnail is used.
     */
    public static void shareLink(Activity activity, Platform platform, String share_url, String title, String content,
                                 ShareListener umShareListener) {
        shareLink(activity, platform, share_url, title, content, null, umShareListener);
    }

    public static void shareLink(Activity activity, Platform platform, String share_url, String title, String content,
                                 Bitmap imgBitmap, ShareListener umShareListener) {
        final int MAX_LENGTH = 140;
        // isShare returns true for every input, so this body always runs.
        if (isShare(activity, platform)) {
            // Only null or empty values are replaced; a string of spaces is kept as given.
            if (TextUtils.isEmpty(share_url)) {
                share_url = activity.getString(R.string.share_url);
            }
            if (TextUtils.isEmpty(title)) {
                title = activity.getString(R.string.share_title);
            }
            if (TextUtils.isEmpty(content)) {
                content = activity.getString(R.string.share_content);
            }
            // The link card gets the url, a thumbnail, the capped description and the title.
            UMWeb web = new UMWeb(share_url);
            if (imgBitmap == null) {
                web.setThumb(new UMImage(activity, R.drawable.ic_share_logo));
            } else {
                web.setThumb(new UMImage(activity, imgBitmap));
            }
            // The description is capped at MAX_LENGTH: content of 200 characters keeps its first
            // 140, while content of 90 characters is kept whole.
            web.setDescription(content.substring(0, content.length() < MAX_LENGTH ? content.length() : MAX_LENGTH));
            web.setTitle(title);
            // The listener gets the share callbacks, which ShareListener turns into platform-based
            // ones.
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(platform.getShareMedia())
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Same as shareLink, but it takes a raw UMShareListener, so callbacks keep SHARE_MEDIA and are
     * not mapped to Platform.
     */
    public static void shareLink1(Activity activity, Platform platform, String share_url, String title, String content,
                                  Bitmap imgBitmap, UMShareListener umShareListener) {
        final int MAX_LENGTH = 140;
        if (isShare(activity, platform)) {
            if (TextUtils.isEmpty(share_url)) {
                share_url = activity.getString(R.string.share_url);
            }
            if (TextUtils.isEmpty(title)) {
                title = activity.getString(R.string.share_title);
            }
            if (TextUtils.isEmpty(content)) {
                content = activity.getString(R.string.share_content);
            }
            UMWeb web = new UMWeb(share_url);
            if (imgBitmap == null) {
                web.setThumb(new UMImage(activity, R.drawable.ic_share_logo));
            } else {
                web.setThumb(new UMImage(activity, imgBitmap));
            }
            web.setDescription(content.substring(0, content.length() < MAX_LENGTH ? content.length() : MAX_LENGTH));
            web.setTitle(title);
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(platform.getShareMedia())
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Image share from a file; a null or missing file is replaced by the logo drawable for both
     * the image and its thumbnail.
     */
    public static void shareImage(Activity activity, Platform platform, File imageFile, String content, String share_url,
                                  ShareListener umShareListener) {
        final int MAX_LENGTH = 140;
        if (isShare(activity, platform)) {
            if (TextUtils.isEmpty(content)) {
                content = activity.getString(R.string.share_content);
            }
            UMImage pic;
            if (imageFile == null || !imageFile.exists()) {
                pic = new UMImage(activity, R.drawable.ic_share_logo);
                pic.setThumb(new UMImage(activity, R.drawable.ic_share_logo));
            } else {
                pic = new UMImage(activity, imageFile);
                pic.setThumb(new UMImage(activity, imageFile));
            }
            // The text is the capped content, with share_url appended without a separator only for
            // Platform_SINA and a non-empty url. For example, content "hi" and url "u" give "hiu"
            // on SINA and "hi" on any other platform.
            new ShareAction(activity)
                    .withMedia(pic)
                    .setPlatform(platform.getShareMedia())
                    .setCallback(umShareListener)
                    .withText(content.substring(0, content.length() < MAX_LENGTH ? content.length() : MAX_LENGTH) + (Platform.Platform_SINA.equals(platform) && !TextUtils.isEmpty(share_url) ? share_url : ""))
                    .share();
        }
    }

    /**
     * Bitmap version of the file overload; only a null bitmap falls back to the logo.
     */
    public static void shareImage(Activity activity, Platform platform, Bitmap imageBitmap, String content, String share_url,
                                  ShareListener umShareListener) {
        final int MAX_LENGTH = 140;
        if (isShare(activity, platform)) {
            if (TextUtils.isEmpty(content)) {
                content = activity.getString(R.string.share_content);
            }
            UMImage pic;
            if (imageBitmap == null) {
                pic = new UMImage(activity, R.drawable.ic_share_logo);
                pic.setThumb(new UMImage(activity, R.drawable.ic_share_logo));
            } else {
                pic = new UMImage(activity, imageBitmap);
                pic.setThumb(new UMImage(activity, imageBitmap));
            }
            new ShareAction(activity)
                    .withMedia(pic)
                    .setPlatform(platform.getShareMedia())
                    .setCallback(umShareListener)
                    .withText(content.substring(0, content.length() < MAX_LENGTH ? content.length() : MAX_LENGTH) + (Platform.Platform_SINA.equals(platform) && !TextUtils.isEmpty(share_url) ? share_url : ""))
                    .share();
        }
    }

    /**
     * Requests the platform's user info with the SDK set to authorize first, and delivers the
     * results through the listener's auth callbacks.
     */
    public static void auth(Activity activity, Platform platform, ShareListener listener) {
        if (isShare(activity, platform)) {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI instance = UMShareAPI.get(activity);
            instance.setShareConfig(config);
            instance.getPlatformInfo(activity, platform.getShareMedia(), listener);
        }
    }

    /**
     * Ignores both arguments and returns true.
     */
    public static boolean isShare(Activity activity, Platform platform) {
        return true;
    }

    /**
     * Asks the SDK whether the platform's client app is installed.
     */
    private static boolean isInstall(Activity activity, Platform platform) {
        return UMShareAPI.get(activity).isInstall(activity, platform.getShareMedia());
    }

    /**
     * Returns the SDK's isSupport answer for this platform's media.
     */
    private static boolean isSupport(Activity activity, Platform platform) {
        return UMShareAPI.get(activity).isSupport(activity, platform.getShareMedia());
    }

    /**
     * Shows a short toast, printing and swallowing any exception from creating or showing it.
     */
    private static void SToast(Context context, String msg) {
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
