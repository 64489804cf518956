// Replacement of xUtils 2 written for this project: the drawables shown while an image loads and when it fails, and whether it is shown at full size.
package com.lidroid.xutils.bitmap;

import android.graphics.drawable.Drawable;

public class BitmapDisplayConfig {
    private Drawable loadingDrawable, loadFailedDrawable;
    private boolean showOriginal;

    public Drawable getLoadingDrawable() { return loadingDrawable; }

    public void setLoadingDrawable(Drawable drawable) { loadingDrawable = drawable; }

    public Drawable getLoadFailedDrawable() { return loadFailedDrawable; }

    public void setLoadFailedDrawable(Drawable drawable) { loadFailedDrawable = drawable; }

    /** When false, images larger than the screen are decoded scaled down. */
    public boolean isShowOriginal() { return showOriginal; }

    public void setShowOriginal(boolean showOriginal) { this.showOriginal = showOriginal; }
}
