/*
 * Shares a link to the Platform_WEIXIN target through ShareUtil.shareLink and records each
 * ShareListener callback as a string. While that platform's package is not installed, the share
 * reports start and then error, and it starts no activity. Once the package is added to the shadow
 * package manager, the share reports start and then complete, and it sends an ACTION_SEND intent
 * addressed to that package. The shared text is the content cut to 140 characters, then a newline,
 * then the URL.
 */
package com.valrezo.dqk.sharelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** A share fails without the platform's app, and is sent to it once it is installed. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    /**
     * Callbacks are kept in arrival order, so the asserts check their sequence as well as which
     * ones fired.
     */
    private final List<String> calls = new ArrayList<>();

    private final ShareListener listener = new ShareListener() {
        @Override
        public void onStart(Platform platform) {
            calls.add("start " + platform);
        }

        @Override
        public void onComplete(Platform platform, Map<String, String> map) {
            calls.add("complete " + platform + " " + map);
        }

        @Override
        public void onCancel(Platform platform) {
            calls.add("cancel " + platform);
        }

        @Override
        public void onError(Platform platform, Throwable throwable) {
            calls.add("error " + platform);
        }
    };

    @Test
    public void shareNeedsThePlatformApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://expo.example/news/1";
        StringBuilder content = new StringBuilder();
        // Each append adds four characters, so the loop stops at exactly 200, which is longer than
        // the 140 kept in the shared text.
        while (content.length() < 200) {
            content.append("展会新闻");
        }
        ShareUtil.shareLink(activity, Platform.Platform_WEIXIN, url, "标题", content.toString(), listener);
        assertEquals(Arrays.asList("start Platform_WEIXIN", "error Platform_WEIXIN"), calls);
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Installing a package with this name is what changes the second share from error to
        // complete.
        shadowOf(activity.getPackageManager()).installPackage(weixin);
        calls.clear();
        ShareUtil.shareLink(activity, Platform.Platform_WEIXIN, url, "标题", content.toString(), listener);
        // complete receives a null map, which the listener prints as "null".
        assertEquals(Arrays.asList("start Platform_WEIXIN", "complete Platform_WEIXIN null"), calls);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("标题", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(content.substring(0, 140) + "\n" + url, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
