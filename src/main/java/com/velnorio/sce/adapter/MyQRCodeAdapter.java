/*
 * Binds each MyQRCodeEntity to an adapter_my_qr_code row. The code image comes from its image URL
 * through Picasso, and the name goes to tv_name.
 */
package com.velnorio.sce.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.MyQRCodeEntity;

public class MyQRCodeAdapter extends BaseQuickAdapter<MyQRCodeEntity,BaseViewHolder>{

    public MyQRCodeAdapter() {
        super(R.layout.adapter_my_qr_code);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQRCodeEntity item) {
        // Without an image URL the row's earlier load is dropped and iv_code is cleared. The name
        // is set either way.
        if (!TextUtils.isEmpty(item.getImg_url())){
            // Calling into() on a recycled row's view replaces any load still pending for that
            // view, so an earlier row's code does not land here.
            Picasso.with(mContext).load(item.getImg_url()).into((ImageView)helper.getView(R.id.iv_code));
        } else {
            Picasso.with(mContext).cancelRequest((ImageView)helper.getView(R.id.iv_code));
            ((ImageView)helper.getView(R.id.iv_code)).setImageDrawable(null);
        }
        helper.setText(R.id.tv_name,item.getName());
    }
}
