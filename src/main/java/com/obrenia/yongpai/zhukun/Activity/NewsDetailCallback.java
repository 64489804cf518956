/*
 * Receives parsed news detail. It posts the praise and detail UI update to the UI thread, then
 * stores isVote and adds the vote box and hot comments. Failures are ignored.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.obrenia.yongpai.zhukun.BeanJson.NewsDetialJson;
import com.obrenia.yongpai.zhukun.api.ApiCallback;

class NewsDetailCallback implements ApiCallback<NewsDetialJson> {

	final NewsDetailActivity activity;

	NewsDetailCallback(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {

	}

	@Override
	public void onSuccess(NewsDetialJson json) {
		this.activity.runOnUiThread(new NewsDetailUpdateRunnable(this, json));//更新UI
		
		this.activity.isVote = json.getIsVote();
		if (this.activity.isVote == 1) {
			// Only the first entry of data feeds the vote box, and only when isVote is 1.
			this.activity.addVoteBox(json.getData().get(0));
		}
		if (json.getNewPinglun() != null) {
			this.activity.addHotComments(json.getNewPinglun());
		}

	}
}
