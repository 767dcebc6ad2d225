/*
 * Binds each BoothEntity to an adapter_dialog row and shows only its name in tv_name. The base
 * adapter handles inflation and calls convert once per item.
 */
package com.velnorio.sce.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.BoothEntity;

public class DialogAdapter extends BaseQuickAdapter<BoothEntity,BaseViewHolder>{
    public DialogAdapter() {
        super(R.layout.adapter_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoothEntity item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
