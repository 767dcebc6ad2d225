/*
 * Binds each GuestsEntity to one adapter_guest row for a BaseQuickAdapter list. Name, company and
 * position go into text views. Picasso loads the avatar URL into the civ_head image only when that
 * URL is non-empty.
 */
package com.velnorio.sce.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.GuestsEntity;

/**
 * Home's guest grid: avatar, name, company and position of each guest.
 */
public class GuestAdapter extends BaseQuickAdapter<GuestsEntity,BaseViewHolder> {
    public GuestAdapter() {
        // This layout id is inflated for every row the list creates.
        super(R.layout.adapter_guest);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuestsEntity item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_company,item.getCompany())
                .setText(R.id.tv_position,item.getPosition());
        // Without an avatar URL nothing is loaded.
        if (!TextUtils.isEmpty(item.getAvatar())){
            Picasso.with(mContext).load(item.getAvatar()).into((ImageView)helper.getView(R.id.civ_head));
        }
    }
}
