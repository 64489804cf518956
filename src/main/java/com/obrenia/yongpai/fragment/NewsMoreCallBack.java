/*
 * Handles a load-more reply. A ret of "0" with items appends them to newsList and caches the raw
 * page. A ret starting with "1" shows the server's message, and any other value shows a connection
 * error. Every outcome, failure included, ends with stopRequests.
 */
package com.obrenia.yongpai.fragment;

import com.obrenia.yongpai.bean.News;
import com.obrenia.yongpai.beanJson.PageJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import io.dcloud.H55BDF6BE.R;

import java.util.List;

/**
 * 请求更多回调
 */
class NewsMoreCallBack extends RequestCallBack<String> {
	final NewsChannelFragment2 fragment;

	NewsMoreCallBack(NewsChannelFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		LogUtils.w(e.getCause());
		ToastUtils.showResId(fragment.activity, R.string.toast_error_connect);
		fragment.stopRequests();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.w(responseInfo.result);
		PageJson pageJson = fragment.parseNewsPage(responseInfo.result);
		String ret = pageJson.getRet();
		if (ret.equals("0")) { // 获取到新闻列表
			List<News> newsList = (List<News>) pageJson.getData();
			// An empty or missing list adds nothing and caches nothing, but requests still stop
			// below.
			if (newsList != null && !newsList.isEmpty()) {
				fragment.newsList.addAll(newsList);
				// Saved under its page number with no callback, so the stored update times stay as
				// they were.
				fragment.channelCache.put(fragment.pageNo,
						responseInfo.result, null);
			}
		} else if (ret.startsWith("1")) {
			ToastUtils.showText(fragment.activity, pageJson.getMsg());
		} else {
			ToastUtils.showResId(fragment.activity, R.string.toast_error_connect);
		}
		fragment.stopRequests();
	}
}
