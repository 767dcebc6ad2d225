/*
 * Banner page holder that creates one stretched ImageView and fills it with a drawable resource
 * id.
 */
package com.velnorio.sce.Utils.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * A banner page showing a local drawable, given by its resource id.
 */
public class LocalImageHolderView implements Holder<Integer> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // createView must have run first; data is unboxed, so a null id throws.
        imageView.setImageResource(data);
    }
}
