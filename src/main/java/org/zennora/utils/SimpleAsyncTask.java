/*
 * Runs doInBackground on a new thread and then posts a message, so onPostExecute runs on the
 * handler's thread. onPreExecute runs synchronously on the caller's thread before that.
 */
package org.zennora.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class SimpleAsyncTask {

    /**
     * Created with the task, so it binds to the Looper of the thread that constructs it.
     */
    private final MyHandler mHandler = new MyHandler(this);

    public void onPreExecute() {
    }

    public void onPostExecute() {
    }

    public void execute() {
        onPreExecute();
        new Thread() {

            @Override
            public void run() {
                doInBackground();
                mHandler.sendEmptyMessage(0);
            }
        }.start();
    }

    public abstract void doInBackground();

    static class MyHandler extends Handler {

        /**
         * The weak reference keeps queued messages from holding the task alive.
         */
        private WeakReference<SimpleAsyncTask> mTarget;

        public MyHandler(SimpleAsyncTask target) {
            this.mTarget = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            SimpleAsyncTask instance = this.mTarget.get();
            // The post callback is skipped if the task has already been collected.
            if (instance != null) {
                instance.onPostExecute();
            }
        }
    }

}
