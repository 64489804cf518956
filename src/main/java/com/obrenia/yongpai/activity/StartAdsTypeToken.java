/*
 * Gson type token describing a StartADSJson whose data is a List of StartADS, so StartAdsCallBack
 * can parse the whole response with the nested generic type intact.
 */
package com.obrenia.yongpai.activity;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.bean.StartADS;
import com.obrenia.yongpai.beanJson.StartADSJson;

import java.util.List;

class StartAdsTypeToken extends TypeToken<StartADSJson<List<StartADS>>> {
	final StartAdsCallBack callback;

	StartAdsTypeToken(StartAdsCallBack startadscallback) {
		callback = startadscallback;
	}
}
