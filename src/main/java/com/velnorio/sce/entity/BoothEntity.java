package com.velnorio.sce.entity;

/**
 * One choice in a sign-up dialog (booth, region, country, industry...). type tells the screen
 * which field the choice fills.
 */
public class BoothEntity {

    private String id;
    private String name;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
