/*
 * Loads a page of topic news into TopicNewsListActivity. Both outcomes dismiss the loading dialog
 * if present and stop the refresh indicator. A success appends the items and advances pageNo.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.TopicNewsListJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class TopicNewsListCallback extends RequestCallBack<String> {
	final TopicNewsListActivity activity;

	TopicNewsListCallback(TopicNewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}
		this.activity.finishRefresh();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		if (this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}
		this.activity.finishRefresh();

		// Only parsing and appending sit inside the try, so a bad body shows the load-failed toast
		// after the dialog is already gone.
		try {
			TopicNewsListJson json = new Gson().fromJson(info.result, TopicNewsListJson.class);
			int ret = json.getRet();
			switch(ret) {
			case 0:// 成功
				this.activity.appendNews(json.getData());
				activity.pageNo += 1;
				break;
			case 101:// 无更多
				// Ret 101 means no more pages, so pulling to load more is switched off while
				// pageNo stays unchanged.
				activity.listView.setPullLoadEnable(false);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this.activity, "数据加载失败", Toast.LENGTH_SHORT).show();
		}
	}
}
