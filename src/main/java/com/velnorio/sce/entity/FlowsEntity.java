package com.velnorio.sce.entity;

/**
 * One step of a match: its title and time.
 */
public class FlowsEntity {

    private String title;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
