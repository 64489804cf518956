/*
 * Parses the comment and praise count response directly into GbWoxieDetailJson. On ret 0 it hands
 * the data to applyWoxieDetails, which merges the counts by id and redraws the article rows. Other
 * codes, parse errors and failed requests change nothing.
 */
package com.obrenia.yongpai.zhukun.Fragment;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.GbWoxieDetailJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 点赞与评论数Http回调
 */
class WoxieDetailCallback extends RequestCallBack<String> {

	final CadreEachBlockFragment	fragment;

	WoxieDetailCallback(CadreEachBlockFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Gson gson = new Gson();
		try {
			GbWoxieDetailJson result = gson.fromJson(responseInfo.result,
					GbWoxieDetailJson.class);
			switch (result.getRet()) {
				case 0: // 成功
					fragment.applyWoxieDetails(result.getData());
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
