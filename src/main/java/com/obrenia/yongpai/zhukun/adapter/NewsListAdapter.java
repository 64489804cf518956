/*
 * Binds a list of News items to rows inflated from the layout passed to the constructor, each row
 * showing a title and an image loaded by URL. The constructor creates one shared image loader and
 * one display config for all rows. getView reuses recycled rows through a NewsViewHolder stored as
 * the row's tag.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrenia.yongpai.bean.News;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import io.dcloud.H55BDF6BE.R;

import java.util.List;

public class NewsListAdapter extends ArrayAdapter<News> {

    private int layoutResId;

    private BitmapUtils bitmapUtils;
    private BitmapDisplayConfig displayConfig;

    public NewsListAdapter(Context context, int resource, List<News> objects) {
        super(context, resource, objects);
        layoutResId = resource;
        bitmapUtils = new BitmapUtils(context);
        displayConfig = new BitmapDisplayConfig();
        // The same drawable is shown while an image loads and again if the load fails.
        Drawable drawable = context.getResources().getDrawable(R.drawable.default_news_img_1);
        displayConfig.setLoadFailedDrawable(drawable);
        displayConfig.setLoadingDrawable(drawable);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        // With no recycled row, a new row is inflated and its two child views are looked up once
        // and cached in the tag. A recycled row gets its holder back from the tag instead.
        if (convertView == null) {
            holder = new NewsViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_topicnews);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        News news = getItem(position);
        holder.titleView.setText(news.getTitle());
        // The image URL is the item's tb1 value, drawn with the shared config.
        bitmapUtils.display(holder.imageView, news.getTb1(), displayConfig);
        return convertView;
    }
}
