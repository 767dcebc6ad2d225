/*
 * Holds one schedule entry as strings, each with a plain getter and setter. The fields are an id,
 * title, address, start and end date and time, detail, organizers and contract.
 * SubFormScheduleAdapter uses title, address, start_time and end_time for its rows.
 */
package com.velnorio.sce.entity;

public class SubFormScheduleEntity {

    /**
     * All fields are null until set, and no setter validates its value.
     */
    private String special_id;
    /**
     * The adapter inserts title into an HTML string, so any markup it contains is interpreted when
     * the row is drawn.
     */
    private String title;
    private String address;
    private String start_ymd;
    private String start_time;
    /**
     * Date and time are kept in separate fields. The adapter shows only the time parts, so a range
     * that spans two days appears without its dates.
     */
    private String end_ymd;
    private String end_time;
    private String detail;
    private String organizers;
    private String contract;

    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getOrganizers() {
        return organizers;
    }

    public void setOrganizers(String organizers) {
        this.organizers = organizers;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }
}
