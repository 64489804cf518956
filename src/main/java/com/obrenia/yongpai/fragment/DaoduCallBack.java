/*
 * Handles the reply to a channel page's lead-news request. The body is parsed into DaoduJson and
 * its ret code decides the outcome: 100 reloads lead news from the database, 101 or 102 saves the
 * fresh items, and 200 shows a connection error. A failure always stops requests. A success stops
 * them and records lastRefreshTime only while hasMore is set.
 */
package com.obrenia.yongpai.fragment;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.DaoduJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import io.dcloud.H55BDF6BE.R;

/**
 * 头条新闻请求回调
 */
class DaoduCallBack extends RequestCallBack<String> {
	final NewsChannelFragment2 fragment;

	DaoduCallBack(NewsChannelFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		ToastUtils.showResId(fragment.activity, R.string.toast_error_connect);
		fragment.loading = true;
		fragment.stopRequests();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.w(responseInfo.result);
		DaoduJson daoduJson = new Gson().fromJson(responseInfo.result,
				DaoduJson.class);
		// A null parse result maps to 0, which matches no case, so it falls straight through to
		// the stop logic.
		switch (daoduJson == null ? 0 : daoduJson.getRet()) {
		case 100: // 从本地
			fragment.loadDaoduFromDb();
			break;
		case 101:
		case 102:
			fragment.saveDaoduNews(daoduJson);
			break;
		case 200:
			ToastUtils.showResId(fragment.activity, R.string.toast_error_connect);
			break;
		}
		fragment.loading = true;
		if (fragment.hasMore && fragment.loading) {
			fragment.stopRequests();
			fragment.lastRefreshTime = System.currentTimeMillis();
		}
	}
}
