/*
 * Data holder for one entry in the full schedule list. It has string fields for the day name,
 * titles in two languages, the schedule id, and the start and end date and time, exposed through
 * plain getters and setters. Implementing MultiItemEntity lets a multi-type adapter ask each
 * instance for its view type through getItemType.
 */
package com.velnorio.sce.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velnorio.sce.adapter.AllScheduleAdapter;

/**
 * 全部日程的
 */
public class AllScheduleEntity implements MultiItemEntity {

    /**
     * Every field is a String that stays null until set. Nothing here parses or checks a value, so
     * text reaches the view exactly as it was stored.
     */
    private String date_name;
    private String date_name_en;
    private String title_en;
    private String schedule_id;
    /**
     * Date and time of day are kept in separate fields: start_ymd with start_time, and end_ymd
     * with end_time. A caller that shows a full range has to join them itself.
     */
    private String start_ymd;
    private String start_time;
    private String end_ymd;
    private String end_time;
    private String title;
    private String englishheadlines;
    private String start;

    public String getDate_name() {
        return date_name;
    }

    public void setDate_name(String date_name) {
        this.date_name = date_name;
    }

    public String getDate_name_en() {
        return date_name_en;
    }

    public void setDate_name_en(String date_name_en) {
        this.date_name_en = date_name_en;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getStart_ymd() {
        return start_ymd;
    }

    public void setStart_ymd(String start_ymd) {
        this.start_ymd = start_ymd;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_ymd() {
        return end_ymd;
    }

    public void setEnd_ymd(String end_ymd) {
        this.end_ymd = end_ymd;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnglishheadlines() {
        return englishheadlines;
    }

    public void setEnglishheadlines(String englishheadlines) {
        this.englishheadlines = englishheadlines;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    /**
     * Every instance reports ALL_SCHEDULE_BOTTOM. A multi-type adapter therefore always routes it
     * to the layout registered for that type, so other item kinds in the same list need other values.
     */
    @Override
    public int getItemType() {
        // The value comes from a constant in AllScheduleAdapter, so changing that constant changes
        // this item's type as well.
        return AllScheduleAdapter.ALL_SCHEDULE_BOTTOM;
    }
}
