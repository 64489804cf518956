/*
 * Sends the news-related POST requests. Each method fills form body parameters from its arguments
 * plus the user id and the device id or token read through BaseApi. It then hands the reply to a
 * callback class that parses it and reports to the caller's ApiCallback. The calls are
 * asynchronous, so results arrive only through the listener. The toggling methods pick the add or
 * delete endpoint from the state the caller passes, so that must be the state before the change.
 */
package com.obrenia.yongpai.zhukun.api;

import android.content.Context;

import com.obrenia.yongpai.zhukun.BeanJson.NewsDetialJson;
import com.obrenia.yongpai.zhukun.BeanJson.TopicNewsDetailJson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class NewsApi extends BaseApi {
	private int pageIndex = 1;
	private int pageSize = 20;

	public NewsApi(Context context) {
		super(context);
	}

	/**
	 * 加载专题详情
	 * 
	 * @param topicId
	 * @param newsId
	 * @param listener
	 */
	public void loadTopicDetail(int topicId, String newsId, ApiCallback<TopicNewsDetailJson> listener) {
		String url = "http://api.news.example/yongpai_api/yh/get_project_detail";
		RequestParams params = new RequestParams();
		// Body parameters are strings, so the int is appended to "" to get its decimal text;
		// topicId 12 is sent as "12".
		params.addBodyParameter("topicId", topicId + "");
		params.addBodyParameter("newsId", newsId);
		params.addBodyParameter("userId", getUserId());
		params.addBodyParameter("deviceId", getDeviceId());
		http.send(HttpMethod.POST, url, params, new TopicDetailCallback(this, listener));
	}

	/**
	 * 加载新闻详情
	 * 
	 * @param newsId
	 * @param listener
	 */
	public void loadNewsDetail(String newsId, ApiCallback<NewsDetialJson> listener) {
		String url = "http://api.news.example/yongpai_api/yh/get_news_detail";
		RequestParams params = new RequestParams();
		params.addBodyParameter("newsId", newsId);
		params.addBodyParameter("userId", getUserId());
		params.addBodyParameter("deviceId", getDeviceId());
		http.send(HttpMethod.POST, url, params, new NewsDetailCallback(this, listener));
	}

	/**
	 * 点赞
	 * 
	 * @param newsId
	 *            新闻Id
	 * @param isPraised
	 *            当前是否点赞状态
	 * @param listener
	 */
	public void setPraise(String newsId, boolean isPraised, ApiCallback<Void> listener) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("newsId", newsId);
		params.addBodyParameter("userId", getUserId());
		params.addBodyParameter("deviceId", getDeviceId());
		// true means the news is already praised, so the request goes to the delete endpoint;
		// false goes to the add endpoint.
		String path = (isPraised ? "/delete_praise" : "/add_praise");
		String url = "http://api.news.example/yongpai_api/yh" + path;
		http.send(HttpMethod.POST, url, params, new PraiseCallback(this, listener));
	}

	/**
	 * 新闻收藏
	 * 
	 * @param newsId
	 * @param isCollected
	 * @param listener
	 */
	public void setCollect(String newsId, boolean isCollected, ApiCallback<Void> listener) {
		String userId = getUserId();

		RequestParams params = new RequestParams();
		params.addBodyParameter("newsId", newsId);
		params.addBodyParameter("userId", userId);
		// Collect requests send the stored token instead of the device id.
		params.addBodyParameter("token", getToken());
		// Same rule as setPraise: isCollected true removes the collection and false adds it.
		String path = (isCollected ? "/delete_collect" : "/add_collect");
		String url = "http://api.news.example/yongpai_api/yh" + path;
		// CollectCallback succeeds only on ret 0, while the praise and detail callbacks accept any
		// ret whose ret/100 is 0.
		http.send(HttpMethod.POST, url, params, new CollectCallback(this, listener));
	}

}
