/*
 * Constants and getters for a guide component: anchor sides 1 to 5, a round-rect or circle shape,
 * fit flags 16, 32 and 48, and x and y offsets.
 */
package com.valrezo.customviewlibrary.guide;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    int ANCHOR_LEFT    = 1;
    int ANCHOR_TOP    = 2;
    int ANCHOR_RIGHT  = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER   = 5;

    int ROUNDRECT = 0;
    int CIRCLE    = 1;

    int FIT_START  = 16 << 0;
    int FIT_CENTER = 16 << 1;
    int FIT_END    = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
