/*
 * Forwards debug messages to Android's Log with the given tag.
 */
package com.velnorio.sce.Utils.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
