/*
 * Binds each AllScheduleEntity to a fragment_all_schedule_item row with the same three labelled
 * lines as the type 2 rows of AllScheduleAdapter, for lists that hold entries only.
 */
package com.velnorio.sce.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.AllScheduleEntity;

public class AllScheduleBottomAadapter extends BaseQuickAdapter<AllScheduleEntity,BaseViewHolder> {

    public AllScheduleBottomAadapter() {
        super(R.layout.fragment_all_schedule_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllScheduleEntity item) {
        helper.setText(R.id.tv_time_solt,"时段："+item.getStart())
                .setText(R.id.tv_theme,"主题："+item.getTitle())
                .setText(R.id.tv_time,"时间："+item.getStart_time()+"~"+item.getEnd_time());
    }
}
