/*
 * Binds each AllScheduleEntity to one fragment_all_schedule2 row, showing its date name in tv_date
 * and its title in tv_title. The base adapter inflates the row and calls convert once per item.
 */
package com.velnorio.sce.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.AllScheduleEntity;

public class AllSchedule2Adapter extends BaseQuickAdapter<AllScheduleEntity,BaseViewHolder> {

    public AllSchedule2Adapter() {
        super(R.layout.fragment_all_schedule2);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllScheduleEntity item) {
        helper.setText(R.id.tv_date,item.getDate_name())
                .setText(R.id.tv_title,item.getTitle());
    }
}
