/*
 * List adapter for the video list that builds each row itself instead of using SimpleAdapter's own
 * binding. It reads the img and title entries from the activity's dataList by position, loads the
 * image through the activity's BitmapUtils and sets the title text.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

import java.util.List;
import java.util.Map;

class VideoListAdapter extends SimpleAdapter{

	final VideoListLoadCallBack callback;

	VideoListAdapter(VideoListLoadCallBack callback,Context context,
			List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.callback = callback;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only a null convertView inflates a new one. Its image and
		// title are overwritten in both cases.
		if (convertView == null) convertView = LayoutInflater.from(callback.activity).inflate(R.layout.layout_videolist_child, parent, false);
		Log.i("img" + position, "" + callback.activity.dataList.get(position).get("img"));

		// The image URL is turned into text, so a missing entry becomes the string "null".
		callback.activity.bitmapUtils.display(convertView.findViewById(R.id.videolistchild_img), "" + callback.activity.dataList.get(position).get("img"));

		((TextView)convertView.findViewById(R.id.videolistchild_title)).setText("" + callback.activity.dataList.get(position).get("title"));
		return convertView;
	}
}
