package com.obrenia.yongpai.fansd.activity.FansdToolClass;

import android.graphics.drawable.Drawable;

/**
 * Cover of the video being opened, handed to VideoActivity through static fields rather than the
 * intent.
 */
public class VideoPlaybackCache {
    public static String imageUrl;
    public static Drawable drawable;
    public static Drawable imageDrawable;
}
