/*
 * Binds each ExhibitionCateEntity to the fragment_exhibition_item row also used by
 * ExhibitionAdapter, putting the category name in tv_name, so both lists share one look.
 */
package com.velnorio.sce.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.ExhibitionCateEntity;

public class ExhibitionCateAdapter extends BaseQuickAdapter<ExhibitionCateEntity,BaseViewHolder> {
    public ExhibitionCateAdapter() {
        super(R.layout.fragment_exhibition_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionCateEntity item) {
        helper.setText(R.id.tv_name,item.getCategory_name());
    }
}
