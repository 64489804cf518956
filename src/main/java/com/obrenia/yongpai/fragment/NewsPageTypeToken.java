/*
 * Captures the generic type PageJson<List<News>>, so that Gson, given this token's type, builds
 * the data field as News objects.
 */
package com.obrenia.yongpai.fragment;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.bean.News;
import com.obrenia.yongpai.beanJson.PageJson;

import java.util.List;

/**
 * Json解析类型Token
 */
class NewsPageTypeToken extends TypeToken<PageJson<List<News>>> {
	final NewsChannelFragment2 fragment;

	NewsPageTypeToken(NewsChannelFragment2 fragment) {
		this.fragment = fragment;
	}
}
