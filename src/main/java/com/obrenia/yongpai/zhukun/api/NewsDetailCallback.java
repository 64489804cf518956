/*
 * Parses the news-detail reply and gives it to the listener only when ret/100 is 0. Any other ret,
 * any exception and any transport failure produce no listener call at all.
 */
package com.obrenia.yongpai.zhukun.api;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.NewsDetialJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NewsDetailCallback extends RequestCallBack<String> {
	final NewsApi api;
	final ApiCallback<NewsDetialJson> listener;

	NewsDetailCallback(NewsApi api, ApiCallback<NewsDetialJson> listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			Gson gson = new Gson();
			NewsDetialJson detialJson = gson.fromJson(responseInfo.result, NewsDetialJson.class);
			int ret = detialJson.getRet();
			// Integer division truncates toward zero, so ret -99 through 99 all give 0. ret 100
			// gives 1, which matches no case, so nothing is reported.
			switch (ret/100) {
			case 0:
				listener.onSuccess(detialJson);
				break;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
