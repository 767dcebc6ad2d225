package com.velnorio.sce.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a match detail: its type (CompetitionDetailAdapter's constants) and that type's data.
 */
public class CompetitionDetailBean implements MultiItemEntity {

    private int itemType;
    private Object data;

    public CompetitionDetailBean(int itemType, Object data) {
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
