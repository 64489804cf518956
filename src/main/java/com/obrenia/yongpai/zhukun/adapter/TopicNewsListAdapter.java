/*
 * Lists a topic's news items, with position 0 replaced by a banner image loaded from the URL given
 * to the constructor. Every other row is inflated on each call and filled through a new
 * TopicNewsItemHolder, which loads images with this adapter's bitmapUtils. The item at position 0
 * is fetched but not shown.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.zhukun.BeanJson.TopicNewsListJson;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class TopicNewsListAdapter extends ArrayAdapter<TopicNewsListJson.TopicNews> {

    private int layoutResId;

    private String imageUrl;

    /**
     * Package-visible so TopicNewsItemHolder can load row images with the same loader.
     */
    BitmapUtils bitmapUtils;


    public TopicNewsListAdapter(Context context, int resource, List<TopicNewsListJson.TopicNews> objects, String imageUrl) {
        super(context, resource, objects);
        layoutResId = resource;
        bitmapUtils = new BitmapUtils(context);
        this.imageUrl = imageUrl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView;
        TopicNewsListJson.TopicNews news = getItem(position);
        if (position == 0) {
            // The first row shows the topic's header image instead of a news item
            ImageView imageView = new ImageView(getContext());
            rootView = imageView;
            // The banner height is 30% of the screen width, used as both the maximum and the
            // minimum. For example, a 1080-pixel-wide screen gives 324 pixels.
            long width = SystemUtils.getScreenWidth(getContext());
            imageView.setMaxHeight((int) (width * 0.3));
            imageView.setMinimumHeight((int) (width * 0.3));
            // FIT_XY stretches the image to fill that box regardless of its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            bitmapUtils.display(rootView, imageUrl);
        } else {
            rootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            TopicNewsItemHolder holder = new TopicNewsItemHolder(this, rootView);
            holder.bindData(news);
        }
        return rootView;
    }
}
