/*
 * Maps a gravity to a slide animation resource; only Gravity.BOTTOM has one, and the isInAnimation
 * flag picks slide-in or slide-out.
 */
package com.valrezo.customviewlibrary.pickerview.utils;

import android.view.Gravity;

import com.valrezo.customviewlibrary.R;

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Any other gravity keeps this value and returns -1.
        int animId = INVALID;
        switch (gravity) {
            case Gravity.BOTTOM:
                animId = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }

        return animId;
    }

}
