package org.zennora.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Looper;

import com.velnorio.sce.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The work runs off the main thread, then onPostExecute on the looper thread. */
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
        ServerTest.waitFor(() -> steps.size() == 2);
        assertNotSame(main, steps.get(0));
        assertEquals(Looper.getMainLooper(), steps.get(1));
    }
}
