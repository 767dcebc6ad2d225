/*
 * Plain holder of one judge's name, place and avatar URL. Each is a String with a getter and a
 * setter, and the class does no checking of its own.
 */
package com.velnorio.sce.entity;

/**
 * A match judge: name, place and avatar URL.
 */
public class RatersEntity {

    private String name;
    private String place;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
