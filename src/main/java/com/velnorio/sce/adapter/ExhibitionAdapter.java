/*
 * Binds each ExhibitionEntity to a fragment_exhibition_item row and shows only its name in
 * tv_name. ExhibitionCateAdapter uses the same row layout for categories.
 */
package com.velnorio.sce.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.ExhibitionEntity;

public class ExhibitionAdapter extends BaseQuickAdapter<ExhibitionEntity,BaseViewHolder> {
    public ExhibitionAdapter() {
        super(R.layout.fragment_exhibition_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionEntity item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
