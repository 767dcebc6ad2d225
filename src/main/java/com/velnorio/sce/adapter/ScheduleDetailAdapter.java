/*
 * Binds each ScheduleDetailEntity to one row of the activity_schedule_detail_item layout, filling
 * four labelled text views from the entity's getters.
 */
package com.velnorio.sce.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.ScheduleDetailEntity;

public class ScheduleDetailAdapter extends BaseQuickAdapter<ScheduleDetailEntity, BaseViewHolder> {

    public ScheduleDetailAdapter() {
        super(R.layout.activity_schedule_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleDetailEntity item) {
        // The labels read time slot, theme, time and guests. A start_time of "09:00" and an
        // end_time of "10:30" show as "时间：09:00~10:30", and a null field appears as the text
        // "null".
        helper.setText(R.id.tv_time_solt, "时段：" + item.getStart())
                .setText(R.id.tv_theme, "主题：" + item.getTitle())
                .setText(R.id.tv_time, "时间：" + item.getStart_time() + "~" + item.getEnd_time())
                .setText(R.id.tv_guest, "嘉宾：" + item.getGuests());
    }
}
