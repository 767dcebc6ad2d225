package com.velnorio.sce.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.velnorio.sce.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The round avatar from a resource or from a path (Picasso), the badge by auth_rank. */
@RunWith(RobolectricTestRunner.class)
public class HeadImageViewTest {

    @Test
    public void avatarFromResourceOrPathAndBadgeByRank() throws Exception {
        HeadImageView head = new HeadImageView(RuntimeEnvironment.getApplication());
        ImageView avatar = (ImageView) head.getChildAt(0);
        View badge = head.getChildAt(1);
        assertEquals(R.drawable.ic_head, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, badge.getVisibility());

        head.setAuth_rank(2);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.drawable.ic_auth, shadowOf(((ImageView) badge).getDrawable()).getCreatedFromResId());
        head.setAuth_rank(0);
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // a wide, short slot: the view and its avatar take the square of the shorter side
        head.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(100, head.getMeasuredWidth());
        assertEquals(100, head.getMeasuredHeight());

        File file = File.createTempFile("head", ".png");
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", file);
        head.setHeadImgPath("file://" + file.getPath());
        long end = System.currentTimeMillis() + 15000;
        while (!(avatar.getDrawable() instanceof BitmapDrawable)
                || ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() != 37) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Picasso's dispatcher hands results over after a 200 ms delay on the looper clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        file.delete();
    }
}
