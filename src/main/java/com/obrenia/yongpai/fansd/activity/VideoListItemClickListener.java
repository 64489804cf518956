/*
 * Opens the video player for a tapped list row. Position p reads dataList entry p - 1, so list
 * positions are one ahead of the data. It calls restoreProgress with the row's base URI, then
 * passes the activity's currentId, seekTo and rec fields along with the row's segment lists, title
 * and id.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.obrenia.yongpai.fansd.activity.FansdToolClass.VideoPlaybackCache;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;

class VideoListItemClickListener implements AdapterView.OnItemClickListener{


	final VideoListLoadCallBack callback;

	VideoListItemClickListener(VideoListLoadCallBack callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(callback.activity, VideoActivity.class);
		intent.putExtra("BaseURI", "" + callback.activity.dataList.get(position - 1).get("BaseURI"));
		// This runs before the currentId, seekTo and rec fields are read into the intent.
		callback.activity.restoreProgress("" + callback.activity.dataList.get(position - 1).get("BaseURI"));
		intent.putExtra("currentURIID", callback.activity.currentId);
		intent.putExtra("seekto", callback.activity.seekTo);
		intent.putExtra("rec", callback.activity.rec);

		//传存在本地的缓存数据
		VideoPlaybackCache.imageUrl = "" + callback.activity.dataList.get(position - 1).get("img");
		VideoPlaybackCache.drawable = ((ImageView)view.findViewById(R.id.videolistchild_img)).getDrawable();
		
		// These casts hold because the load callback stores URI and DURATION as ArrayList<String>.
		intent.putStringArrayListExtra("URI", (ArrayList<String>) callback.activity.dataList.get(position - 1).get("URI"));
		intent.putStringArrayListExtra("DURATION", (ArrayList<String>) callback.activity.dataList.get(position - 1).get("DURATION")); 
		intent.putExtra("title", "" + callback.activity.dataList.get(position - 1).get("title"));
		// The same id is sent under both video_id and videoId.
		intent.putExtra("video_id", "" + callback.activity.dataList.get(position - 1).get("videoId"));
		intent.putExtra("videoId", "" + callback.activity.dataList.get(position - 1).get("videoId")); 
		callback.activity.startActivity(intent);
	}

}
