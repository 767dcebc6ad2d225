package com.velnorio.sce.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;

/**
 * A goods detail's gauges (specifications), one text each, in a horizontal row.
 */
public class SpecificationsAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SpecificationsAdapter() {
        super(R.layout.adapter_specifications);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
    }
}
