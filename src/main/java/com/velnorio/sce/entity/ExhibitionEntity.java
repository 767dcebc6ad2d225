package com.velnorio.sce.entity;

import java.util.ArrayList;

/**
 * An exhibition and its categories. list_cate goes to ExhibitionActivity in an Intent, so it is an
 * ArrayList of the Parcelable ExhibitionCateEntity.
 */
public class ExhibitionEntity {

    private String id;
    private String name;
    private ArrayList<ExhibitionCateEntity> list_cate;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ExhibitionCateEntity> getList_cate() {
        return list_cate;
    }

    public void setList_cate(ArrayList<ExhibitionCateEntity> list_cate) {
        this.list_cate = list_cate;
    }
}
