/*
 * Checks how MainActivity starts and handles its tabs. After launch, the home fragment inside
 * MainFragment is visible and the home radio is checked. Switching to news hides that fragment.
 * Clicking the already checked news tab again posts a HomeRadioClickEvent with
 * MainFragment.PAGE_NEWS, which this test receives by registering on the default EventBus. A first
 * back press keeps the activity, and a second finishes it.
 */
package com.velnorio.sce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.velnorio.sce.event.HomeRadioClickEvent;
import com.velnorio.sce.fragment.HomeFragment;
import com.velnorio.sce.fragment.MainFragment;
import com.velnorio.sce.fragment.NewsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The start, the five tabs, a tab clicked again, back pressed twice. */
public class StartTest extends ServerTest {

    /**
     * Positions from each HomeRadioClickEvent received while registered; every test instance
     * starts with an empty list.
     */
    private final List<Integer> clicks = new ArrayList<>();

    @Subscribe
    public void onRadioClick(HomeRadioClickEvent event) {
        clicks.add(event.getClickPosition());
    }

    @Test
    public void startsOnHomeTabSwitchesTabsAndLeavesOnSecondBack() throws Exception {
        final MainActivity activity = launch(MainActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rcv_recycler appearing means the home fragment's view has been created.
                return activity.findViewById(R.id.rcv_recycler) != null;
            }
        });
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        HomeFragment home = main.getChildFragmentManager().getFragments().isEmpty() ? null
                : (HomeFragment) main.getChildFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_home)).isChecked());

        // Registering after launch keeps start-up events out of clicks. The first news click only
        // switches tabs, which the empty check confirms posts nothing.
        EventBus.getDefault().register(this);
        click(activity, R.id.rb_news);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_news)).isChecked());
        assertFalse(home.isVisible());
        assertTrue(clicks.isEmpty());
        click(activity, R.id.rb_news);
        assertEquals(1, clicks.size());
        assertEquals(MainFragment.PAGE_NEWS, (int) clicks.get(0));
        // Unregistering keeps this test instance off the shared default bus once the test is done.
        EventBus.getDefault().unregister(this);

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
