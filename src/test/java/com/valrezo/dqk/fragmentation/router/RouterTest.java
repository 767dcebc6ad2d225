/*
 * Runs fragment starts through a registered RouterIntercept that blocks while its loggedIn flag is
 * false. A held-back start of a @Router fragment is resumed later by calling onRouter by hand. The
 * second fragment's result reaches the interceptor through onFragmentResult. Once the interceptor
 * is unregistered it no longer holds starts back. LoginIntercept records every isIntercept caller,
 * so the test can check who asked and in what order.
 */
package com.valrezo.dqk.fragmentation.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velnorio.sce.MainActivity;
import com.velnorio.sce.ServerTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/** An interceptor holds back @Router fragments, starts them later, gets their results. */
public class RouterTest extends ServerTest {

    @Router
    public static class GuardedFragment extends RouterFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // An empty FrameLayout is enough content for isAdded and isVisible to be checked
            // without a layout resource.
            return new FrameLayout(inflater.getContext());
        }
    }

    /** Blocks until "logged in"; keeps who asked and the results it gets. */
    static class LoginIntercept extends RouterIntercept {
        boolean loggedIn;
        final List<IRouter> askedBy = new ArrayList<>();
        final List<String> results = new ArrayList<>();

        @Override
        public boolean isIntercept(IRouter iRouter, ISupportFragment toFragment, int launchMode, int requestCode) {
            askedBy.add(iRouter);
            // Returning true holds the start back until onRouter is called for it.
            return !loggedIn;
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            results.add(requestCode + " " + resultCode + " " + data.getString("seat"));
        }
    }

    /**
     * Runs the main looper's queued messages so that fragment transactions posted by start() are
     * applied before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interceptorHoldsBackStartsLaterAndGetsResults() {
        MainActivity activity = launch(MainActivity.class);
        LoginIntercept intercept = new LoginIntercept();
        RouterUtil.registRouterIntercept(intercept);
        GuardedFragment first = new GuardedFragment();
        GuardedFragment second = new GuardedFragment();

        activity.start(first);
        idle();
        assertFalse(first.isAdded());
        // root: started through the activity's delegate, past the interceptor that still blocks
        intercept.onRouter(true, activity, first, ISupportFragment.STANDARD, 0);
        idle();
        assertTrue(first.isVisible());

        first.startForResult(second, 7);
        idle();
        // startForResult is held back as well, because loggedIn is still false.
        assertFalse(second.isAdded());
        intercept.loggedIn = true;
        // Resumes the held start with the same request code 7, so the result is routed back with
        // that code.
        intercept.onRouter(false, first, second, ISupportFragment.STANDARD, 7);
        idle();
        assertTrue(second.isVisible());
        assertFalse(first.isVisible());

        Bundle data = new Bundle();
        data.putString("seat", "A12");
        second.setFragmentResult(Activity.RESULT_OK, data);
        activity.onBackPressed();
        idle();
        assertFalse(second.isAdded());
        assertTrue(first.isVisible());
        // -1 is Activity.RESULT_OK; onFragmentResult builds the string from the request code, then
        // the result code, then the "seat" value.
        assertEquals(Collections.singletonList("7 -1 A12"), intercept.results);

        RouterUtil.unRegistRouterIntercept(intercept);
        intercept.loggedIn = false;
        GuardedFragment third = new GuardedFragment();
        first.start(third);
        idle();
        // third is added even though loggedIn is false, so unregistering removed the block.
        assertTrue(third.isAdded());
        assertEquals(3, intercept.askedBy.size());
        assertSame(activity, intercept.askedBy.get(0));
        assertSame(first, intercept.askedBy.get(1));
    }
}
