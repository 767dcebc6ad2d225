/*
 * Renders date headers and schedule entries mixed in one RecyclerView. Each item reports its own
 * type. Type 1 items are cast to AllScheduleTopEntity and show a date. Type 2 items are cast to
 * AllScheduleEntity and show a labelled time slot, theme and start-to-end time.
 */
package com.velnorio.sce.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.AllScheduleEntity;
import com.velnorio.sce.entity.AllScheduleTopEntity;

public class AllScheduleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>{
    public static final int ALL_SCHEDULE_TOP=1;
    public static final int ALL_SCHEDULE_BOTTOM=2;
    public AllScheduleAdapter() {
        super(null);
        addItemType(ALL_SCHEDULE_TOP, R.layout.fragment_all_schedule_top);
        addItemType(ALL_SCHEDULE_BOTTOM, R.layout.fragment_all_schedule_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The type is read from the item itself, so the casts below assume that every type 1 item
        // is an AllScheduleTopEntity and every type 2 item is an AllScheduleEntity. A mismatch
        // throws ClassCastException.
        switch (item.getItemType()){
            case ALL_SCHEDULE_TOP:
                AllScheduleTopEntity all_top=(AllScheduleTopEntity)item;
                helper.setText(R.id.tv_date,all_top.getDate());
                break;
            case ALL_SCHEDULE_BOTTOM:
                AllScheduleEntity all_bottom=(AllScheduleEntity)item;
                helper.setText(R.id.tv_time_solt,"时段："+all_bottom.getStart())
                        .setText(R.id.tv_theme,"主题："+all_bottom.getTitle())
                        .setText(R.id.tv_time,"时间："+all_bottom.getStart_time()+"~"+all_bottom.getEnd_time());
                break;
        }
    }
}
