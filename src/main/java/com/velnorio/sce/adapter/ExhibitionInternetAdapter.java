/*
 * Shows cards with a title, price, subtitle and cover image. Before Glide loads the cover, the
 * image height is sized from the width and height query parameters of the cover URL. That aspect
 * ratio and the cell width give the height, capped at 208dp. Any failure while parsing falls back
 * to a fixed height of 100dp.
 */
package com.velnorio.sce.adapter;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.R;
import com.velnorio.sce.entity.ExhibitionInternetEntity;

import org.zennora.utils.DensityUtil;

public class ExhibitionInternetAdapter extends BaseQuickAdapter<ExhibitionInternetEntity,BaseViewHolder> {
    public ExhibitionInternetAdapter() {
        super(R.layout.adapter_exhibition_internet);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionInternetEntity item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_price,item.getPrice())
        .setText(R.id.tv_subtitle,item.getSubtitle());
        ImageView imageView = helper.getView(R.id.iv_img);
        try {
            Uri uri = Uri.parse(item.getCover());
            String widthParam = uri.getQueryParameter("width");
            String heightParam = uri.getQueryParameter("height");

            // Float.parseFloat throws if a parameter is absent (null) or not numeric, which sends
            // the row to the catch branch.
            float width = Float.parseFloat(widthParam);
            float height = Float.parseFloat(heightParam);

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

            int w ;
            if (imageView.getWidth() > 1) {
                w = imageView.getWidth() ;
            } else {
                // Before layout the view reports a width of 0 or 1, so the width is taken as half
                // of the display width less 8dp.
                w = (DensityUtil.getDisplaywidth(mContext) - DensityUtil.dip2px(mContext, 8)) / 2;
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            //缩放后的高度
            float scaledHeight = 1f * w / (width * 1f / height);

            int imageHeight = (int) (scaledHeight);
            // Example: a 400 by 300 cover with w = 540 gives 540 / (400/300) = 405 px, which the
            // next line limits to 208dp.
            layoutParams.height = Math.min(imageHeight, DensityUtil.dip2px(mContext, 208));

            imageView.setLayoutParams(layoutParams);

        }catch (Exception e){

            e.printStackTrace();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dip2px(mContext, 100);
            imageView.setLayoutParams(layoutParams);

        }
        // dontTransform stops Glide from applying any transformation to the cover inside the view
        // sized above.
        Glide.with(mContext).load(item.getCover()).dontTransform().into(imageView);
    }
}
