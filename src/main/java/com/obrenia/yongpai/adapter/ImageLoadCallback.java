/*
 * Load callback for the xUtils BitmapUtils loader that puts the loaded bitmap into the target on
 * success and a fixed default image on failure. Both callbacks cast the container to ImageView, so
 * it must only be attached to ImageView targets.
 */
package com.obrenia.yongpai.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import io.dcloud.H55BDF6BE.R;

class ImageLoadCallback extends DefaultBitmapLoadCallBack {

    /**
     * Sets the bitmap directly, with no fade-in or other display animation.
     */
    public void showBitmap(ImageView imageView, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        imageView.setImageBitmap(bitmap);
    }
    /**
     * The drawable supplied by the loader is ignored; the same default image resource is shown on
     * every failure.
     */
    public void showDefaultImage(ImageView imageView, String uri, Drawable drawable) {
        imageView.setImageResource(
                R.drawable.default_news_img_1);
    }
    @Override
    public void onLoadCompleted(View container, String uri,
                                Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        showBitmap((ImageView) container, uri, bitmap, config, from);
    }
    @Override
    public void onLoadFailed(View container, String uri, Drawable drawable) {
        showDefaultImage((ImageView) container, uri, drawable);
    }

}
