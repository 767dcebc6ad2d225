/*
 * Adapts the SDK's share and auth callbacks into four platform-based callbacks. Each SDK method is
 * final and forwards to an abstract overload after mapping SHARE_MEDIA to a Platform, dropping the
 * integer codes. Subclasses implement only onStart, onComplete, onCancel and onError.
 */
package com.valrezo.dqk.sharelibrary;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 功能：对分享回调，进行再次包装，去除平台实体类
 */

public abstract class ShareListener implements UMShareListener, UMAuthListener {

    @Override
    public final void onStart(SHARE_MEDIA share_media) {
        onStart(getPlatform(share_media));
    }

    @Override
    public final void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        onComplete(getPlatform(share_media), map);
    }

    /**
     * A share result is reported as a completion with a null map, so onComplete implementations
     * must accept null.
     */
    @Override
    public final void onResult(SHARE_MEDIA share_media) {

        onComplete(getPlatform(share_media), null);
    }

    /**
     * Both error variants reach the same onError, and the integer code is discarded.
     */
    @Override
    public final void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        onError(getPlatform(share_media), throwable);
    }

    @Override
    public final void onError(SHARE_MEDIA share_media, Throwable throwable) {

        onError(getPlatform(share_media), throwable);
    }

    @Override
    public final void onCancel(SHARE_MEDIA share_media, int i) {

        onCancel(getPlatform(share_media));
    }

    @Override
    public final void onCancel(SHARE_MEDIA share_media) {

        onCancel(getPlatform(share_media));
    }

    /**
     * Compares against each enum entry in turn; media outside the five returns null, and the
     * abstract callbacks then receive that null as the platform.
     */
    private Platform getPlatform(SHARE_MEDIA share_media) {
        if (Platform.Platform_QQ.getShareMedia().equals(share_media)) {
            return Platform.Platform_QQ;
        } else if (Platform.Platform_QZONE.getShareMedia().equals(share_media)) {
            return Platform.Platform_QZONE;
        } else if (Platform.Platform_WEIXIN.getShareMedia().equals(share_media)) {
            return Platform.Platform_WEIXIN;
        } else if (Platform.Platform_WEIXIN_CIRCLE.getShareMedia().equals(share_media)) {
            return Platform.Platform_WEIXIN_CIRCLE;
        } else if (Platform.Platform_SINA.getShareMedia().equals(share_media)) {
            return Platform.Platform_SINA;
        }
        return null;
    }


    public abstract void onStart(Platform platform);

    /**
     * The map comes from the auth onComplete, or is null when the call comes from onResult.
     */
    public abstract void onComplete(Platform platform, Map<String, String> map);

    public abstract void onCancel(Platform platform);

    public abstract void onError(Platform platform, Throwable throwable);
}
