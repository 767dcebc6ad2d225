package com.velnorio.sce.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the home feed: its type (HomeAdapter.TYPE_*) and that type's data, if any.
 */
public class HomeBean implements MultiItemEntity {

    private int itemType;
    private Object data;

    public HomeBean(int itemType) {
        this.itemType = itemType;
    }

    public HomeBean(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
