/*
 * Callback interface whose single method is handed an ImageView together with a Bitmap.
 */
package com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 控制图片
 */
public interface ImgCallBack {
    void resultImgCall(ImageView src, Bitmap dest);
}
