/*
 * Checks the agenda in two places: the main screen's agenda tab, and AgendaFragment started on top
 * of MainActivity. The fragment's tab strip switches between two schedules, each loaded from the
 * server. Clicking a forum row starts ScheduleDetailActivity with that forum's specials_id, and
 * the detail screen then loads and shows the forum's sessions. Each check polls with waitFor,
 * because the texts appear only after the server answers.
 */
package com.velnorio.sce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velnorio.sce.activity.ScheduleDetailActivity;
import com.velnorio.sce.fragment.AgendaFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The agenda tab (main/schedule) and AgendaFragment's two schedules with the detail. */
public class AgendaTest extends ServerTest {

    @Test
    public void agendaTabListsSchedule() throws Exception {
        MainActivity main = launch(MainActivity.class);
        final View root = main.getWindow().getDecorView();
        click(main, R.id.rb_agenda);
        waitFor(() -> ShownViews.text(root, "开幕式暨主论坛") != null);
        assertNotNull(ShownViews.text(root, "8月24日"));
        assertNotNull(ShownViews.text(root, "专题论坛"));
    }

    @Test
    public void agendaFragmentSwitchesScheduleAndOpensSubForum() throws Exception {
        MainActivity main = launch(MainActivity.class);
        final View root = main.getWindow().getDecorView();
        main.start(new AgendaFragment());
        waitFor(() -> ShownViews.text(root, "主题：开幕式暨主论坛") != null);
        assertNotNull(ShownViews.text(root, "2024-08-24"));

        ((ViewGroup) main.findViewById(R.id.stb_tab)).getChildAt(1).performClick();
        waitFor(() -> ShownViews.text(root, "主题：智能制造论坛") != null);
        assertNotNull(ShownViews.text(root, "地点：悦来国际会议中心2楼"));
        // The first schedule's rows are replaced, not kept alongside the second schedule's rows.
        assertNull(ShownViews.text(root, "主题：开幕式暨主论坛"));

        ShownViews.clickRow(root, "主题：智能制造论坛");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The clicked forum's id travels as the specials_id extra, and the detail screen is built
        // from this same intent.
        assertEquals("1", intent.getStringExtra("specials_id"));
        final View detail = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        waitFor(() -> ShownViews.text(detail, "主题：智能工厂实践") != null);
        assertNotNull(ShownViews.text(detail, "嘉宾：李明、赵强"));
    }
}
