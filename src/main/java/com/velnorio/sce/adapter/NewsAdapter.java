/*
 * Binds each NewsEntity to an item_home_news_item row with its title, content and a picture loaded
 * through Picasso.
 */
package com.velnorio.sce.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.NewsEntity;

/**
 * Same binding as HomeNewsAdapter. An empty picture URL clears iv_pic.
 */
public class NewsAdapter extends BaseQuickAdapter<NewsEntity,BaseViewHolder> {

    public NewsAdapter() {
        super(R.layout.item_home_news_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        helper.setText(R.id.tv_title,item.getTitie())
                .setText(R.id.tv_content,item.getContent());
        // Both branches set iv_pic, because a recycled row would otherwise keep the previous
        // item's picture or finish its pending load.
        if (!TextUtils.isEmpty(item.getPic()))
        {
            // Calling into() replaces any earlier request on the same view.
            Picasso.with(mContext).load(item.getPic()).into((ImageView)helper.getView(R.id.iv_pic));
        } else {
            Picasso.with(mContext).cancelRequest((ImageView)helper.getView(R.id.iv_pic));
            ((ImageView)helper.getView(R.id.iv_pic)).setImageDrawable(null);
        }
    }
}
