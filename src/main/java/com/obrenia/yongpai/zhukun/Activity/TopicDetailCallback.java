/*
 * Passes a loaded topic news detail straight to applyTopicNews on whatever thread delivers the
 * callback. Failures are ignored and nothing changes on screen.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.obrenia.yongpai.zhukun.BeanJson.TopicNewsDetailJson;
import com.obrenia.yongpai.zhukun.api.ApiCallback;

class TopicDetailCallback implements ApiCallback<TopicNewsDetailJson> {
	final NewsDetailActivity activity;

	TopicDetailCallback(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {

	}

	@Override
	public void onSuccess(TopicNewsDetailJson data) {
		this.activity.applyTopicNews(data);
	}
}
