/*
 * Runs on the UI thread for NewsDetailCallback. It refreshes the praise state before applying the
 * parsed detail to NewsDetailActivity.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.obrenia.yongpai.zhukun.BeanJson.NewsDetialJson;

class NewsDetailUpdateRunnable implements Runnable {
	final NewsDetailCallback parent;
	final NewsDetialJson json;

	NewsDetailUpdateRunnable(NewsDetailCallback parent, NewsDetialJson json) {
		this.parent = parent;
		this.json = json;
	}

	@Override
	public void run() {
		this.parent.activity.refreshPraiseState();
		this.parent.activity.applyDetail(this.json);
	}
}
