/*
 * Shows each news category as a radio button that is checked only when getIsChecked returns 1. Any
 * other value, including 0, leaves it unchecked.
 */
package com.velnorio.sce.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.CateEntity;

public class NewsCateAdapter extends BaseQuickAdapter<CateEntity,BaseViewHolder> {
    public NewsCateAdapter() {
        super(R.layout.fragment_news_cate_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateEntity item) {
        helper.setChecked(R.id.rb_cate,item.getIsChecked()==1).setText(R.id.rb_cate,item.getCategory_name());
    }
}
