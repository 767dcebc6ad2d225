package com.velnorio.sce.Utils.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;
import com.velnorio.sce.entity.SlideEntity;

/**
 * A banner page showing a slide's picture from its URL.
 */
public class NetworkImageHolderView implements Holder<SlideEntity> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, SlideEntity data) {
        // Picasso rejects an empty path, so a slide without a picture loads nothing.
        if (!TextUtils.isEmpty(data.getPic())) {
            Picasso.with(context).load(data.getPic()).into(imageView);
        }
    }
}
