/*
 * Handles the refresh reply for a channel. A ret of "0" with a non-empty list replaces newsList,
 * inserts the optional across item, empties the channel cache and stores this raw response under
 * the current page number, and CacheSaveCallBack then records the update times. A ret starting
 * with "1" only redraws the list, and any other value shows a connection error. On failure hasMore
 * is set and requests stop.
 */
package com.obrenia.yongpai.fragment;

import com.obrenia.yongpai.bean.News;
import com.obrenia.yongpai.bean.NewsAcross;
import com.obrenia.yongpai.beanJson.PageJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import io.dcloud.H55BDF6BE.R;

import java.util.List;

/**
 * 网络请求回调
 */
class NewsListCallBack extends RequestCallBack<String> {
	final NewsChannelFragment2 fragment;

	NewsListCallBack(NewsChannelFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		LogUtils.w(e.getCause());
		ToastUtils.showResId(fragment.activity, R.string.toast_error_connect);
		fragment.hasMore = true;
		fragment.stopRequests();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.w(responseInfo.result);
		PageJson pageJson = fragment.parseNewsPage(responseInfo.result);
		String ret = pageJson.getRet();
		if (ret.equals("0")) { // 获取到新闻列表
			List<News> newsList = (List<News>) pageJson.getData();
			// An empty or missing list leaves newsList and the cache untouched.
			if (newsList != null && !newsList.isEmpty()) {
				fragment.newsList.clear();
				fragment.newsList.addAll(newsList);
				NewsAcross across = pageJson.getAcross();
				if (across != null) {
					// Example: with 3 news items, min(4, 3) = 3 appends the across row at the end;
					// with 10 items it lands at index 4, the fifth row.
					News acrossNews = fragment.convertToNews(across);
					// The across row goes in at index min(4, size), as on the cached path.
					fragment.newsList.add(Math.min(4, fragment.newsList.size()), acrossNews);
				}
				// 清理本地缓存
				fragment.channelCache.clear();
				// 保存到本地
				fragment.channelCache.put(fragment.pageNo, responseInfo.result,
						new CacheSaveCallBack(this, pageJson));
			}
		} else if (ret.startsWith("1")) {
			fragment.newsAdapter.notifyDataSetChanged();
		} else {
			ToastUtils.showResId(fragment.activity, R.string.toast_error_connect);
		}
		// Because hasMore is forced true here, whether requests stop and lastRefreshTime is set
		// depends on loading alone.
		fragment.hasMore = true;
		if (fragment.hasMore && fragment.loading) {
			fragment.stopRequests();
			fragment.lastRefreshTime = System.currentTimeMillis();
		}
	}
}
