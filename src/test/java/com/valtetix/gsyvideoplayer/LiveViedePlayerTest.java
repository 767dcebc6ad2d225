/*
 * Builds a LiveViedePlayer and sets its league, round and start time. It checks that updateView
 * shows these texts and shows the share button only after a share listener is set. The player
 * returned by startWindowFullscreen is a separate instance, but it carries the same texts, and its
 * share button calls the original player's listener.
 */
package com.valtetix.gsyvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The match texts, the share icon, and the fullscreen copy carrying both. */
@RunWith(RobolectricTestRunner.class)
public class LiveViedePlayerTest {

    private static String text(View player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMatchTextsAndShareAndFullscreenCopyKeepsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveViedePlayer player = new LiveViedePlayer(activity);
        player.setLeague("中超");
        player.setRound("第3轮");
        player.setMatch_start_time("2018-05-20 19:35:00");
        player.updateView();
        // The stored "2018-05-20 19:35:00" is shown with slashes and without the seconds.
        assertEquals("2018/05/20 19:35", text(player, R.id.tv_match_start_time2));
        assertEquals(View.GONE, player.findViewById(R.id.video_share).getVisibility());

        // A one-element array lets the lambda count clicks.
        final int[] shares = {0};
        player.setShareListener(() -> shares[0]++);
        player.updateView();
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_share).getVisibility());

        LiveViedePlayer full = (LiveViedePlayer) player.startWindowFullscreen(activity, false, false);
        assertNotSame(player, full);
        assertEquals("中超", text(full, R.id.tv_union_name2));
        assertEquals("第3轮", text(full, R.id.tv_round2));
        assertEquals("2018/05/20 19:35", text(full, R.id.tv_match_start_time2));
        full.findViewById(R.id.video_share).performClick();
        assertEquals(1, shares[0]);
    }
}
