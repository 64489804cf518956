/*
 * Handles the response that loads the draw screen. It parses the JSON with Gson and, when ret is
 * 0, fills the score and cost labels, the prize grid, the prize info web view and the winners
 * list. It then updates the home screen's total score and scrolls back to the top. Prize image
 * URLs are queued through setDrawTaskToImgList into activity.imageUrls, and the matching
 * ImageViews are appended to activity.prizeImages. Any other ret, or a network failure, only
 * dismisses the loading dialog.
 */
package com.obrenia.yongpai.fansd.activity;

import android.util.Log;
import android.view.View;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.fansd.activity.Json.ChouJiangJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;

class ChouJiangLoadCallBack extends RequestCallBack<String>{

	final ChouJiangActivity activity;

	ChouJiangLoadCallBack(ChouJiangActivity chouJiangActivity) {
		activity = chouJiangActivity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// On failure every view is left unchanged; only the loading dialog is closed.
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		Gson gson = new Gson();
		ChouJiangJson chouJiangJson = gson.fromJson(arg0.result, ChouJiangJson.class);
		int ret = chouJiangJson.getRet();
		Log.i("fansd", "cj ret = " + ret);
		if (ret == 0){
			activity.myScoreView.setText("" + chouJiangJson.getTotalScore());
			Log.i("fansd", "my score is " + activity.myScoreView.getText().toString());
			activity.costView.setText("" + chouJiangJson.getUseScore());
			
			// At most seven options are mapped to image views in order. Options 0 to 3 go to
			// prizeImage1 to 4 and options 4 to 6 go to prizeImage6 to 8, so prizeImage5 is never
			// filled here. Options after the seventh are ignored.
			if(chouJiangJson.getOptions().size() > 0){
				activity.setDrawTaskToImgList("" + chouJiangJson.getOptions().get(0).getImage());
				activity.prizeImages.add(activity.prizeImage1);
			} 
			

			if(chouJiangJson.getOptions().size() > 1){
				activity.setDrawTaskToImgList("" + chouJiangJson.getOptions().get(1).getImage());
				activity.prizeImages.add(activity.prizeImage2);
			}
			

			if(chouJiangJson.getOptions().size() > 2){
				activity.setDrawTaskToImgList("" + chouJiangJson.getOptions().get(2).getImage());
				activity.prizeImages.add(activity.prizeImage3);
			}
			

			if(chouJiangJson.getOptions().size() > 3){
				activity.setDrawTaskToImgList("" + chouJiangJson.getOptions().get(3).getImage());
				activity.prizeImages.add(activity.prizeImage4);
			} 
			

			if(chouJiangJson.getOptions().size() > 4){
				activity.setDrawTaskToImgList("" + chouJiangJson.getOptions().get(4).getImage());
				activity.prizeImages.add(activity.prizeImage6);
			}
			

			if(chouJiangJson.getOptions().size() > 5){
				activity.setDrawTaskToImgList("" + chouJiangJson.getOptions().get(5).getImage());
				activity.prizeImages.add(activity.prizeImage7);
			} 
			

			if(chouJiangJson.getOptions().size() > 6){
				activity.setDrawTaskToImgList("" + chouJiangJson.getOptions().get(6).getImage());
				activity.prizeImages.add(activity.prizeImage8);
			}
			
			//显示已经设置好的图片列表
			for (int i = 0; i < activity.imageUrls.size(); i++){
				activity.bitmapUtils.display(activity.prizeImages.get(i), activity.imageUrls.get(i));
			}
			

			activity.costView.setText("" + chouJiangJson.getUseScore());

			activity.jpInfoWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			activity.jpInfoWebView.getSettings().setDefaultTextEncodingName("utf-8");
			// The item info is HTML loaded straight into the web view. Concatenating with "" turns
			// a null value into the text "null".
			activity.jpInfoWebView.loadData("" + chouJiangJson.getItemInfo(), "text/html; charset=UTF-8", null);

			// Each winner becomes one row map. The adapter below binds its userID and jp_name keys
			// to the two text views of the row layout.
			for (int i = 0; i < chouJiangJson.getWinners().size(); i++){
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("userID", chouJiangJson.getWinners().get(i).getNickname());
				map.put("jp_name", chouJiangJson.getWinners().get(i).getTitle());
				activity.dataList.add(map);
			}
			activity.prizeAdapter = new SimpleAdapter(activity, activity.dataList, R.layout.layout_listview_zhongjiangmingdan_item, new String[] { "userID", "jp_name" },new int[] { R.id.zhongjiangmingdan_userid, R.id.jp_name });
			activity.winListView.setAdapter(activity.prizeAdapter);
			// Runs after the adapter is set, so the height is measured from the new rows.
			ChouJiangActivity.setListViewHeight(activity.winListView);
			int totalScore = chouJiangJson.getTotalScore();
			// Totals above 9999 show on the home screen as "1w+". For example, 12000 shows "1w+"
			// and 9999 shows "9999".
			if (totalScore > 9999) HomeActivity.totalScoreView.setText("1w+");
			else HomeActivity.totalScoreView.setText("" + totalScore);
			activity.myScoreView.setText("" + chouJiangJson.getTotalScore());
			// The rule value is kept in pendingPrize, and the rule button later sends it as the
			// detailUrl extra.
			activity.pendingPrize = "" + chouJiangJson.getRule();
			// scrollTo moves to the top at once, and smoothScrollTo targets the same point, so the
			// page starts at its first row after its content changes.
			activity.scrollView.scrollTo(0, 0);
			activity.scrollView.smoothScrollTo(0, 0);
			activity.loadingDialog.dismiss();
		}
		else {
			activity.loadingDialog.dismiss();
		}	}

}
