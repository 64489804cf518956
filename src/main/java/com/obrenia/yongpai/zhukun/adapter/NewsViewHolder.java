/*
 * Caches a news row's title and image views so recycled rows skip lookups.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class NewsViewHolder {
    public TextView titleView;
    public ImageView imageView;

}
