/*
 * Binds each SubFormScheduleEntity to a row of the fragment_all_schedule_item layout, showing its
 * title, address and time range.
 */
package com.velnorio.sce.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.SubFormScheduleEntity;

public class SubFormScheduleAdapter extends BaseQuickAdapter<SubFormScheduleEntity, BaseViewHolder> {

    public SubFormScheduleAdapter() {
        super(R.layout.fragment_all_schedule_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubFormScheduleEntity item) {
        // Only the title passes through Html.fromHtml, so it is drawn inside a colored font tag
        // and any markup in it is parsed. The view ids do not match their content here:
        // tv_time_solt shows the title and tv_theme shows the time.
        helper.setText(R.id.tv_time_solt, Html.fromHtml("主题：<font color='#1D91F3'>" + item.getTitle() + "</font>"))
                .setText(R.id.tv_time, "地点：" + item.getAddress())
                .setText(R.id.tv_theme, "时间：" + item.getStart_time() + "~" + item.getEnd_time());
    }
}
