/*
 * Checks that the three base classes call their template hooks in order. Each subclass here
 * records every hook call into the shared STEPS list, and each test compares that list with the
 * expected order. For activities, checkTemplate also reads ExitAppUtils' private list by
 * reflection to see the activity join it on creation and leave it on destroy. The fragment test
 * loads a fragment into a host activity and checks three things: the hooks run once, swipe back is
 * enabled between the layout and the view hooks, and nothing runs again on hide and show.
 */
package com.velnorio.sce.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.ExitAppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The template order of BaseActivity, BaseSwipeBackActivity and BaseSwipeBackFragment. */
@RunWith(RobolectricTestRunner.class)
public class BasesTest {

    /**
     * Static and shared by all three subclasses, so each test clears it before the steps it checks
     * and ignores anything recorded earlier.
     */
    static final List<String> STEPS = new ArrayList<>();

    public static class PlainActivity extends BaseActivity {
        @Override
        protected int getContentLayout() {
            STEPS.add("layout");
            return R.layout.activity_main;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            // Records "view" only when fl_main can be found, that is when the layout from
            // getContentLayout was set before initView ran; otherwise the differing text makes the
            // order assertion fail with a readable difference.
            STEPS.add(findViewById(R.id.fl_main) != null ? "view" : "view before layout");
        }

        @Override
        protected void initListener() {
            STEPS.add("listener");
        }

        @Override
        protected void initData() {
            STEPS.add("data");
        }
    }

    public static class SwipeActivity extends BaseSwipeBackActivity {
        @Override
        protected int getContentLayout() {
            STEPS.add("layout");
            return R.layout.activity_main;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            STEPS.add(findViewById(R.id.fl_main) != null ? "view" : "view before layout");
        }

        @Override
        protected void initListener() {
            STEPS.add("listener");
        }

        @Override
        protected void initData() {
            STEPS.add("data");
        }
    }

    public static class SwipeFragment extends BaseSwipeBackFragment {
        @Override
        protected int getContentLayout() {
            STEPS.add("layout");
            return R.layout.item_home_line;
        }

        /**
         * Records the flag before delegating, so the list shows when, and with which value, the
         * base fragment turns swipe back on.
         */
        @Override
        public void setSwipeBackEnable(boolean enable) {
            STEPS.add("swipe back " + enable);
            super.setSwipeBackEnable(enable);
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            // getView() is non-null only once the fragment's view has been created, so "view"
            // means initView ran after inflation.
            STEPS.add(getView() != null ? "view" : "view before layout");
        }

        @Override
        protected void initListener() {
            STEPS.add("listener");
        }

        @Override
        protected void initData() {
            STEPS.add("data");
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Activity> openActivities() throws Exception {
        // activityList is private and has no getter, so reflection reads the singleton's own list
        // object, and membership can be checked before and after destroy.
        Field list = ExitAppUtils.class.getDeclaredField("activityList");
        list.setAccessible(true);
        return (List<Activity>) list.get(ExitAppUtils.getInstance());
    }

    /** Layout, view, listeners, data once in onCreate; in ExitAppUtils' list until destroyed. */
    private static void checkTemplate(Class<? extends Activity> type) throws Exception {
        STEPS.clear();
        // setup() drives create, start and resume, so all four hooks must have run by the next
        // line.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        assertEquals(Arrays.asList("layout", "view", "listener", "data"), STEPS);
        assertTrue(openActivities().contains(controller.get()));
        // Walks the rest of the lifecycle in order; the activity must be gone from the list once
        // destroy has run.
        controller.pause().stop().destroy();
        assertFalse(openActivities().contains(controller.get()));
    }

    @Test
    public void baseActivityTemplate() throws Exception {
        checkTemplate(PlainActivity.class);
    }

    @Test
    public void baseSwipeBackActivityTemplate() throws Exception {
        checkTemplate(SwipeActivity.class);
    }

    @Test
    public void swipeBackFragmentEnablesSwipeBackAndInitsOnceOnLazyInit() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        // Cleared after the host activity's setup, so the host's own layout, view, listener and
        // data steps are not counted.
        STEPS.clear();
        SwipeFragment fragment = new SwipeFragment();
        activity.loadRootFragment(R.id.fl_main, fragment);
        // Lets the main looper run any posted work, so the fragment is created before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("layout", "swipe back true", "view", "listener", "data"), STEPS);
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        // Still five entries: commitNow applies each transaction at once, and hiding then showing
        // calls no hook a second time, so the lazy init runs only once.
        assertEquals(5, STEPS.size());
    }
}
