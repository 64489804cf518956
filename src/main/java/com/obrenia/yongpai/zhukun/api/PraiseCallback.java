/*
 * Parses the praise or unpraise reply into a status object and reports success when ret/100 is 0
 * and failure with the raw ret and server message otherwise. Parse exceptions and transport errors
 * report code -1.
 */
package com.obrenia.yongpai.zhukun.api;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.PraiseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PraiseCallback extends RequestCallBack<String> {
	final NewsApi api;
	final ApiCallback<Void> listener;

	PraiseCallback(NewsApi api, ApiCallback<Void> listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			Gson gson = new Gson();
			PraiseJson praiseJson = gson.fromJson(responseInfo.result, PraiseJson.class);
			int ret = praiseJson.getRet();
			// Truncating division buckets the code. ret 7 gives 0 and succeeds, and ret 205 gives
			// 2 and fails with 205.
			switch (ret/100) {
			case 0:
				listener.onSuccess(null);
				break;
			// Buckets 1 to 3 and the default branch call onFailure the same way, so the listener
			// cannot tell them apart by branch, only by the ret it receives.
			case 1:
			case 2:
			case 3:
				listener.onFailure(ret, praiseJson.getMsg());
				break;
			default:
				listener.onFailure(ret, praiseJson.getMsg());
				break;
			}
		} catch (Exception e) {
			listener.onFailure(-1, e.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onFailure(-1, msg);
	}
}
