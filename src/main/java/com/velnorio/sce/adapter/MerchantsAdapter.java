/*
 * Fills one grid cell per merchant with an image that Picasso loads from the cell's URL string.
 * HomeAdapter uses this as the child adapter of its merchant rows, three cells per row.
 */
package com.velnorio.sce.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.velnorio.sce.R;

public class MerchantsAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public MerchantsAdapter() {
        super(R.layout.adapter_merchants);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null or empty URL loads nothing; the cell's earlier load is dropped and iv_pic cleared.
        if (item!=null&&!TextUtils.isEmpty(item)){
            // Loading into a recycled cell's view replaces that view's pending Picasso request.
            Picasso.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_pic));
        } else {
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.iv_pic));
            ((ImageView) helper.getView(R.id.iv_pic)).setImageDrawable(null);
        }
    }
}
