// Replacement of xUtils 2 written for this project: what BitmapUtils.display calls on the main thread when an image is loaded or fails.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {
    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from);

    public abstract void onLoadFailed(T container, String uri, Drawable drawable);

    /** An ImageView's image, or any other view's background. */
    public void setDrawable(T container, Drawable drawable) {
        if (container instanceof ImageView image) image.setImageDrawable(drawable);
        else container.setBackground(drawable);
    }

    void setBitmap(T container, Bitmap bitmap) {
        if (container instanceof ImageView image) image.setImageBitmap(bitmap);
        else container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
    }
}
