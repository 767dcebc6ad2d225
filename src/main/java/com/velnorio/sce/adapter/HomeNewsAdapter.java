/*
 * Binds each NewsEntity to an item_home_news_item row with its title, content and a picture loaded
 * through Picasso. HomeAdapter creates this as the child adapter of its news rows.
 */
package com.velnorio.sce.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.NewsEntity;

public class HomeNewsAdapter extends BaseQuickAdapter<NewsEntity,BaseViewHolder>{

    public HomeNewsAdapter() {
        super(R.layout.item_home_news_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        // Text is set on every bind, so a recycled row never keeps the previous item's title or
        // content.
        helper.setText(R.id.tv_title,item.getTitie())
                .setText(R.id.tv_content,item.getContent());
        // With no picture URL the row's earlier load is dropped and iv_pic is cleared.
        if (!TextUtils.isEmpty(item.getPic()))
        {
            // Calling into() on the same ImageView replaces any load still pending for it from an
            // earlier item.
            Picasso.with(mContext).load(item.getPic()).into((ImageView)helper.getView(R.id.iv_pic));
        } else {
            Picasso.with(mContext).cancelRequest((ImageView)helper.getView(R.id.iv_pic));
            ((ImageView)helper.getView(R.id.iv_pic)).setImageDrawable(null);
        }
    }
}
