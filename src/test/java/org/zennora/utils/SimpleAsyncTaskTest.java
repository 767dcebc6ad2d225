package org.zennora.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 18: the work runs off the main thread, then onPostExecute on the looper thread. */
@RunWith(RobolectricTestRunner.class)
public class SimpleAsyncTaskTest {

    @Test
    public void backgroundWorkThenPostExecuteOnLooperThread() throws Exception {
        final Thread main = Thread.currentThread();
        final List<Object> steps = new ArrayList<>();
        new SimpleAsyncTask() {
            @Override
            public void doInBackground() {
                steps.add(Thread.currentThread());
            }

            @Override
            public void onPostExecute() {
                steps.add(Looper.myLooper());
            }
        }.execute();
        long end = System.currentTimeMillis() + 15000;
        while (steps.size() < 2) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(main, steps.get(0));
        assertEquals(Looper.getMainLooper(), steps.get(1));
    }
}
