/*
 * Lists SubFormScheduleEntity entries in the fragment_all_schedule_item layout used by the
 * all-schedule lists, but uses its views for other fields. tv_time_solt shows the title in blue
 * through HTML, tv_time shows the address, and tv_theme shows the time span.
 */
package com.velnorio.sce.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.SubFormScheduleEntity;

public class MyScheduleAdapter extends BaseQuickAdapter<SubFormScheduleEntity,BaseViewHolder>{
    public MyScheduleAdapter() {
        super(R.layout.fragment_all_schedule_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubFormScheduleEntity entity) {
        helper.setText(R.id.tv_time_solt, Html.fromHtml("主题：<font color='#1D91F3'>"+entity.getTitle()+"</font>"))
                .setText(R.id.tv_time,"地点："+entity.getAddress())
                .setText(R.id.tv_theme,"时间："+entity.getStart_time()+"~"+entity.getEnd_time());
    }
}
