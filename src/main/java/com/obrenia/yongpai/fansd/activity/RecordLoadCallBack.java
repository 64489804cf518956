/*
 * Handles the response for the win record list. On ret 0 it turns each record into a row holding
 * its title and time, binds the rows with a SimpleAdapter, and installs a click listener that
 * keeps the same parsed response, so a tap can find the record's id. Ret 103 closes the loading
 * dialog without a message. Any other ret shows a request-failed toast, and a network error shows
 * a connection-error toast.
 */
package com.obrenia.yongpai.fansd.activity;

import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obrenia.yongpai.fansd.activity.Json.RecordJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;

class RecordLoadCallBack extends RequestCallBack<String>{
	
	final ZhongJiangJILuActivity activity;
	
	RecordLoadCallBack(ZhongJiangJILuActivity zhongJiangJILuActivity) {
		activity = zhongJiangJILuActivity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
			Toast.makeText(activity, "网络连接错误", Toast.LENGTH_SHORT).show();
			// The dialog is checked first, so one that is already closed is left alone.
			if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {

			Gson gson = new Gson();
			RecordJson recordJson = gson.fromJson(arg0.result, RecordJson.class);
			int code = recordJson.getRet();
			Log.i("code", "" + code);
			if (code == 0){
				Log.i("listener", "code == 0");
				Log.i("listener", "list size:" + recordJson.getData().size());
				// Rows follow the response order, and the click listener relies on that order when
				// it indexes getData() by position.
				for (int i = 0; i < recordJson.getData().size(); i++){
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("record", recordJson.getData().get(i).getTitle());
					map.put("time", recordJson.getData().get(i).getTime());
					activity.dataList.add(map);
				}
				// loadingText is emptied once the list has data.
				activity.loadingText.setText("");
				SimpleAdapter adapter2 = new SimpleAdapter(activity, activity.dataList, R.layout.listview_record_item, new String[]{"record", "time"}, new int[]{R.id.record_name, R.id.record_time});
				activity.listView.setAdapter(adapter2);
				activity.loadingDialog.dismiss();
				// The listener gets this callback, for access to the activity, and the parsed
				// response, for the ids.
				activity.listView.setOnItemClickListener(new RecordItemClickListener(this,recordJson));
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
			}
			else if (code == 103){
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
			}
			else {
				Toast.makeText(activity, "数据请求失败", Toast.LENGTH_SHORT).show();
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
			}
			
	
	}

}
