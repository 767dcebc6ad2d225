/*
 * Plain getter and setter holder for one guest's name, avatar URL, company and position, which
 * GuestAdapter binds to a row.
 */
package com.velnorio.sce.entity;

/**
 * A guest on the home page. avatar is an image URL.
 */
public class GuestsEntity {

    private String name;
    /**
     * GuestAdapter loads this only when it is non-empty, so null or an empty string starts no
     * image load.
     */
    private String avatar;
    private String company;
    private String position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
