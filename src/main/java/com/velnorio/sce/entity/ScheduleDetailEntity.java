/*
 * Holds one schedule detail item as strings, with plain getters and setters. The fields are the
 * exhibition id, creation date and time, start and end date and time, title, a start value and
 * guests. ScheduleDetailAdapter reads start, title, start_time, end_time and guests to fill a row.
 */
package com.velnorio.sce.entity;

public class ScheduleDetailEntity {

    /**
     * Every field defaults to null and no setter checks its input. When the adapter concatenates a
     * null field, the row shows the text "null".
     */
    private String exhibition_id;
    private String create_time;
    private String create_ymd;
    private String start_time;
    private String start_ymd;
    private String end_time;
    private String end_ymd;
    private String title;
    /**
     * The adapter shows start under the time-slot label. This is separate from start_time, which
     * feeds the time range.
     */
    private String start;
    private String guests;

    public String getExhibition_id() {
        return exhibition_id;
    }

    public void setExhibition_id(String exhibition_id) {
        this.exhibition_id = exhibition_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_ymd() {
        return create_ymd;
    }

    public void setCreate_ymd(String create_ymd) {
        this.create_ymd = create_ymd;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_ymd() {
        return start_ymd;
    }

    public void setStart_ymd(String start_ymd) {
        this.start_ymd = start_ymd;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_ymd() {
        return end_ymd;
    }

    public void setEnd_ymd(String end_ymd) {
        this.end_ymd = end_ymd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getGuests() {
        return guests;
    }

    public void setGuests(String guests) {
        this.guests = guests;
    }
}
