/*
 * Shows a toast with the given text and duration on the given context.
 */
package com.velnorio.sce.Utils.utils;

import android.content.Context;
import android.widget.Toast;

public class Base {

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
