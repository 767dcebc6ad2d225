package org.zennora.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * The display's width in pixels.
     */
    public static int getDisplaywidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to px, rounded: 8dp at density 3 gives 24.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
