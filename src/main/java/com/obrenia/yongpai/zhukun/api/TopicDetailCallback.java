/*
 * Parses the topic-detail reply into TopicNewsDetailJson. A ret/100 of 0 delivers the object to
 * the listener, and any other bucket reports onFailure with the raw ret and server message.
 * Exceptions are only printed and transport failures are ignored, so in those cases the listener
 * gets no call.
 */
package com.obrenia.yongpai.zhukun.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obrenia.yongpai.zhukun.BeanJson.TopicNewsDetailJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class TopicDetailCallback extends RequestCallBack<String> {
	final NewsApi api;
	final ApiCallback<TopicNewsDetailJson> listener;

	TopicDetailCallback(NewsApi api, ApiCallback<TopicNewsDetailJson> listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			Gson gson = new Gson();
			TopicNewsDetailJson detailJson = gson.fromJson(responseInfo.result, TopicNewsDetailJson.class);
			int ret = detailJson.getRet();
			// ret 42 gives 0 and succeeds; ret 301 gives 3 and takes the default failure branch.
			switch (ret/100) {
			case 0:
				listener.onSuccess(detailJson);
				break;
			default:
				listener.onFailure(ret, detailJson.getMsg());
				break;
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
