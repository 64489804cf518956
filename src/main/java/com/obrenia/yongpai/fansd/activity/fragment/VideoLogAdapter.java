/*
 * Adapter for VideoLogActivity's viewing-history list that does not use SimpleAdapter's from/to
 * binding. Each getView call inflates a fresh videologitem row, loads the row's Img URL into its
 * image through the activity's bitmapUtils, and fills title, LogTil and LogTime from
 * activity.logList at the same position.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

import java.util.List;
import java.util.Map;

class VideoLogAdapter extends SimpleAdapter
{
    final VideoLogActivity activity;

    /**
     * The row count comes from the data given here while getView indexes activity.logList, so the
     * two must have the same length.
     */
    VideoLogAdapter(VideoLogActivity activity, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {super(context, data, resource, from, to);
        this.activity = activity;}

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater factory = LayoutInflater.from(activity);
        // convertView is never reused, so every call builds a new row.
        View myView = factory.inflate(R.layout.videologitem, null);

        ImageView vl_img = (ImageView) myView.findViewById(R.id.vl_img);
        activity.bitmapUtils.display(vl_img,
                                     "" + activity.logList.get(position).get("Img"));

        TextView vl_title = (TextView) myView.findViewById(R.id.vl_title);
        vl_title.setText("" + activity.logList.get(position).get("Title"));

        TextView vl_til = (TextView) myView.findViewById(R.id.vl_til);
        vl_til.setText("" + activity.logList.get(position).get("LogTil"));

        TextView vl_time = (TextView) myView.findViewById(R.id.vl_time);
        vl_time.setText("" + activity.logList.get(position).get("LogTime"));

        return myView;
    }
}
