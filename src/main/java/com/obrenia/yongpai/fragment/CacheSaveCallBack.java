/*
 * Runs when a news page has been written to the channel cache. It stores two values keyed by
 * channel id: the local time of the save, and the page's server last-modify value if it has one.
 */
package com.obrenia.yongpai.fragment;

import com.obrenia.yongpai.beanJson.PageJson;
import com.obrenia.yongpai.cache.CacheCallback;

/**
 * 缓存保存成功后记录更新时间
 */
class CacheSaveCallBack implements CacheCallback {
	final NewsListCallBack outer;
	final PageJson json;

	CacheSaveCallBack(NewsListCallBack outer, PageJson json) {
		this.outer = outer;
		this.json = json;
	}

	@Override
	public void onSuccess() {
		outer.fragment.preferences.put("news_local_lastmodify_" + outer.fragment.channel.getId(),
				Long.valueOf(System.currentTimeMillis()));
		// A null last-modify leaves the earlier server value in place instead of clearing it.
		if (json.getLastModify() != null) {
			outer.fragment.preferences.put("news_lastmodify_" + outer.fragment.channel.getId(),
					json.getLastModify());
		}
	}

	@Override
	public void onFailure() {
	}
}
