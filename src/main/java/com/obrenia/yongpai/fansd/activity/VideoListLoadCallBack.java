/*
 * Handles one page of the video list request. On success it ends the loading state, parses the
 * JSON into activity.videoJson and appends one row map per video. It switches off pull-to-load
 * once the row count equals the server's total, then sets the click listener and a new
 * VideoListAdapter over the whole dataList. A non-zero ret shows a re-login toast and opens the
 * login screen. A network failure rolls the page number back and ends the loading state.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obrenia.yongpai.fansd.activity.Json.VideoLJson;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class VideoListLoadCallBack extends RequestCallBack<String>{

	final VideoListActivity activity;
	
	VideoListLoadCallBack(VideoListActivity videoListActivity) {
		this.activity = videoListActivity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
		// The page that failed is asked for again on the next load-more.
		if (activity.pageNo > 1) activity.pageNo--;
		activity.onLoadFinished();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		// This runs before parsing, so the list's loading state ends on both branches.
		activity.onLoadFinished();

		Gson gson = new Gson();
		activity.videoJson = gson.fromJson(arg0.result, VideoLJson.class);
		if (activity.videoJson.getRet() == 0){
			for (int i = 0; i < activity.videoJson.getData().size();i++){

				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("img", "" + activity.videoJson.getData().get(i).getVideoImg());
				map.put("title", "" + activity.videoJson.getData().get(i).getName());
				// Only the first videoUrl entry supplies the base URI, the segment URLs and the
				// durations.
				map.put("BaseURI","" + activity.videoJson.getData().get(i).getVideoUrl().get(0).getBaseUrl());
		List<String> list = new ArrayList<String>();
				// This loop and the next walk the same getUrl() entries, so index i of URI and
				// index i of DURATION describe the same segment.
				for (int ii = 0; ii < activity.videoJson.getData().get(i).getVideoUrl().get(0).getUrl().size(); ii++) {
					list.add(activity.videoJson.getData().get(i).getVideoUrl().get(0).getUrl().get(ii).getUrl()); //获得String
				}
				
				List<String> listDURATION = new ArrayList<String>();
				for (int ii = 0; ii < activity.videoJson.getData().get(i).getVideoUrl().get(0).getUrl().size(); ii++) {
					listDURATION.add((activity.videoJson.getData().get(i).getVideoUrl().get(0).getUrl().get(ii).getDuration())); //获得DURATION
				}
				
				map.put("URI", list);
				map.put("DURATION", listDURATION);
				
				//获取点击播放文件的id
				map.put("videoId", activity.videoJson.getData().get(i).getVideoId());
				Log.i("java", "baseuri: " + map.get("BaseURI"));
				activity.dataList.add(map);
			}
			// The test uses equality. For example, with recTotal 25, pull-to-load stays on at 20
			// rows and is switched off when dataList reaches 25.
			if (activity.dataList.size() == activity.videoJson.getRecTotal()) activity.videoListView.setPullLoadEnable(false);
			//普通列表监听
			activity.videoListView.setOnItemClickListener(new VideoListItemClickListener(this));
		
			// A new adapter is set over the whole accumulated dataList each time, so rows from
			// earlier pages stay in the list.
			activity.adapter = new VideoListAdapter(this, activity, activity.dataList, R.layout.layout_videolist_child, new String[]{"img", "title"}, new int[]{R.id.videolistchild_img, R.id.videolistchild_title});
			activity.videoListView.setAdapter(activity.adapter);

			if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
		}
		else {
			// Every non-zero ret is treated as needing a new login.
			Toast.makeText(activity, "请重新登录", Toast.LENGTH_SHORT).show();
			activity.loadingDialog.dismiss();
			Intent intent = new Intent(activity, MyUserLoginActivity.class);
			activity.startActivity(intent);
		}
	
	
	
	}

}
