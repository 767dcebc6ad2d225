package com.velnorio.sce.event;

/**
 * Posted when a bottom tab is clicked again while it is already shown; the tab at that position
 * refreshes.
 */
public class HomeRadioClickEvent {

    private int clickPosition;

    public HomeRadioClickEvent(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public int getClickPosition() {
        return clickPosition;
    }
}
