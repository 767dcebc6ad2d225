/*
 * Checks the news tab. The first category is checked by default and lists only its own news.
 * Clicking another category replaces the list and unchecks the first one. Clicking a news row
 * starts WebNewsActivity with that item's id.
 */
package com.velnorio.sce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.velnorio.sce.activity.WebNewsActivity;

import org.junit.Test;

/** The news tab's categories and news (main/news), a category filter, an item's detail. */
public class NewsTest extends ServerTest {

    @Test
    public void categoryFiltersNewsAndItemOpensDetail() throws Exception {
        MainActivity main = launch(MainActivity.class);
        final View root = main.getWindow().getDecorView();
        click(main, R.id.rb_news);
        // The first category's list arrives by request, so its headline is awaited before the
        // other category's headline is checked as absent.
        waitFor(() -> ShownViews.text(root, "观众报名开启") != null);
        assertTrue(((RadioButton) ShownViews.text(root, "大会新闻")).isChecked());
        assertNull(ShownViews.text(root, "智能制造产值增长"));

        ShownViews.clickRow(root, "行业动态");
        waitFor(() -> ShownViews.text(root, "智能制造产值增长") != null);
        assertNull(ShownViews.text(root, "观众报名开启"));
        assertFalse(((RadioButton) ShownViews.text(root, "大会新闻")).isChecked());

        ShownViews.clickRow(root, "智能制造产值增长");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebNewsActivity.class.getName(), detail.getComponent().getClassName());
        // The id travels as a String extra, so getStringExtra must find it; an int extra would
        // give null here.
        assertEquals("104", detail.getStringExtra("id"));
    }
}
