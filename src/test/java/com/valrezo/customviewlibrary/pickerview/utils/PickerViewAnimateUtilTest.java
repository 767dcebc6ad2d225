/*
 * Checks PickerViewAnimateUtil.getAnimationResource: Gravity.BOTTOM gets one resource for showing
 * and another for hiding, while TOP gets -1, meaning no animation.
 */
package com.valrezo.customviewlibrary.pickerview.utils;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;

import org.junit.Test;

/** Only Gravity.BOTTOM has an animation, with the first commit's anim ids. */
public class PickerViewAnimateUtilTest {

    @Test
    public void bottomSlidesInAndOutOthersHaveNone() {
        assertEquals(2130772001, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true));
        assertEquals(2130772002, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false));
        assertEquals(-1, PickerViewAnimateUtil.getAnimationResource(Gravity.TOP, true));
    }
}
