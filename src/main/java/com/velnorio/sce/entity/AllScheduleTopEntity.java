/*
 * Holds the date text of one date header row in the full schedule list. Its fixed item type makes
 * the multi-type adapter choose the header layout for it.
 */
package com.velnorio.sce.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velnorio.sce.adapter.AllScheduleAdapter;

/**
 * 全部日程的日期头
 */
public class AllScheduleTopEntity implements MultiItemEntity {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Always 1, AllScheduleAdapter.ALL_SCHEDULE_TOP, so the header layout binds it.
     */
    @Override
    public int getItemType() {
        return AllScheduleAdapter.ALL_SCHEDULE_TOP;
    }
}
