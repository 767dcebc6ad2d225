/*
 * Shows a Toast at once from a text or a string resource id, short or long, and keeps no state
 * between calls.
 */
package org.zennora.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts, for a text or a string resource id.
 */
public class MyToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // resId is looked up as a string resource, so a number that is no resource id fails at
        // runtime.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
