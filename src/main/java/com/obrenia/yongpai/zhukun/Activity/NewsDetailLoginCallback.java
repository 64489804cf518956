/*
 * Result of a login-required praise call in NewsDetailActivity. Success saves the praise, and
 * error code 300 opens login with an account warning.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.api.ApiCallback;

class NewsDetailLoginCallback implements ApiCallback<Void> {

	final NewsDetailActivity activity;

	NewsDetailLoginCallback(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		// Every other error code is dropped without feedback.
		if (errorCode == 300) {
			this.activity.openLogin();
			ToastUtils.showText(this.activity, "该账号异常,请重新登录");
		}
	}

	@Override
	public void onSuccess(Void data) {
		this.activity.savePraise();
	}
}
