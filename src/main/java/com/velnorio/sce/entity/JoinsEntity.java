/*
 * Plain holder of one entrant's name, phone and entry day, each a String with a getter and a
 * setter.
 */
package com.velnorio.sce.entity;

/**
 * A match entrant: name, phone and the day of the entry.
 */
public class JoinsEntity {

    private String name;
    private String phone;
    /**
     * Kept as a String, so no date parsing or checking happens here.
     */
    private String create_ymd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreate_ymd() {
        return create_ymd;
    }

    public void setCreate_ymd(String create_ymd) {
        this.create_ymd = create_ymd;
    }
}
