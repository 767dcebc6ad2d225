/*
 * Fixed set of five share targets, each wrapping an SDK SHARE_MEDIA value. ShareUtil passes
 * getShareMedia to the SDK, and ShareListener maps media back to an entry.
 */
package com.valrezo.dqk.sharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

public enum Platform {

    Platform_QQ(SHARE_MEDIA.QQ),
    Platform_QZONE(SHARE_MEDIA.QZONE),
    Platform_WEIXIN(SHARE_MEDIA.WEIXIN),
    Platform_WEIXIN_CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE),
    Platform_SINA(SHARE_MEDIA.SINA),
    ;

    private final SHARE_MEDIA mShare_media;

    Platform(SHARE_MEDIA mShare_media) {
        this.mShare_media = mShare_media;
    }

    public SHARE_MEDIA getShareMedia() {
        return mShare_media;
    }

}
