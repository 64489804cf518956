/*
 * Turns the reply to a collect or uncollect request into an ApiCallback result. The JSON body is
 * parsed into a base status object, and its ret code alone decides between success and failure.
 * Transport errors and parse errors both reach the listener as code -1.
 */
package com.obrenia.yongpai.zhukun.api;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CollectCallback extends RequestCallBack<String> {
	final NewsApi api;
	final ApiCallback<Void> listener;

	CollectCallback(NewsApi api, ApiCallback<Void> listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			Gson gson = new Gson();
			MyBaseJson jsonState = gson.fromJson(responseInfo.result, MyBaseJson.class);
			int ret = jsonState.getRet();
			// ret is matched exactly, so only 0 succeeds; ret 50 fails here even though ret/100
			// would be 0 in the other callbacks.
			switch (ret) {
			case 0:
				listener.onSuccess(null);
				break;
			default:
				listener.onFailure(ret, jsonState.getMsg());
				break;
			}
		} catch (Exception e) {
			// Any exception ends as failure -1 with the exception message. This includes a null
			// object, which Gson returns for an empty body and which makes getRet throw.
			listener.onFailure(-1, e.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onFailure(-1, msg);
	}
}
