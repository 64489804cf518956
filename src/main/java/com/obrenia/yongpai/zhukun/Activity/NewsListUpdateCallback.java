/*
 * Handles the DaoduJson update response for NewsListActivity. It maps each known ret code to a
 * toast and an action, and unknown codes do nothing.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.DaoduJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NewsListUpdateCallback extends RequestCallBack<String> {
	final NewsListActivity activity;

	NewsListUpdateCallback(NewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A failure shows the raw message supplied by the HTTP library.
		ToastUtils.showText(this.activity, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		try {
			DaoduJson json = new Gson().fromJson(info.result, DaoduJson.class);
			int ret = json.getRet();
			// 100 means nothing new, so stored data is reloaded from the database. 101 applies the
			// fresh json, 200 hides shuomingLayout and 102 only toasts.
			switch(ret) {
			case 100:// 已经是最新
				ToastUtils.showText(this.activity, "已经是最新");
				activity.loadFromDb();
				break;
			case 200:// 当前栏目无导读区
				ToastUtils.showText(this.activity, "当前栏目无导读区");
				this.activity.shuomingLayout.setVisibility(View.INVISIBLE);
				break;
			case 101:// 有最新
				ToastUtils.showText(this.activity, "有最新的");
				activity.applyDaoduJson(json);
				break;
			case 102:// 无数据
				ToastUtils.showText(this.activity, "无数据");
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ToastUtils.showText(this.activity, "数据解析失败");
		}
	}
}
