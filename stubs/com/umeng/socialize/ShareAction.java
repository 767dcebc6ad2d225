// Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction): one share to one platform. The
// text (and a web link's title, description and url) goes to the platform's app as an ACTION_SEND
// intent; images are not passed on. The listener gets onStart, then onResult once the app has been
// handed the share, or onError when the app is not installed or can't be opened.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMWeb mWeb;
    private UMImage mImage;
    private String mText;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        if (!UMShareAPI.get(mActivity).isInstall(mActivity, mPlatform)) {
            if (mListener != null) {
                mListener.onError(mPlatform, new IllegalStateException(mPlatform + " app is not installed"));
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(mPlatform.getAppPackage());
        intent.setType("text/plain");
        StringBuilder text = new StringBuilder();
        if (mText != null) {
            text.append(mText);
        }
        if (mWeb != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
            text.append(mWeb.getDescription()).append('\n').append(mWeb.toUrl());
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (mListener != null) {
                mListener.onError(mPlatform, e);
            }
            return;
        }
        if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }
}
