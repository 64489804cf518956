/*
 * Holds the shared HttpUtils, created on the first getHttpUtils call with 2 retries, 5-second
 * connect and socket timeouts and a 5-thread pool. It also turns a map into UTF-8 RequestParams
 * body parameters, skipping null values and a null map.
 */
package com.obrenia.yongpai.util;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.Map;
import java.util.Set;

public class HttpHelper {

	private static HttpUtils httpUtils;

	public static synchronized HttpUtils getHttpUtils() {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
			httpUtils.configRequestRetryCount(2);
			httpUtils.configTimeout(5 * 1000);
			httpUtils.configSoTimeout(5 * 1000);
			httpUtils.configRequestThreadPoolSize(5);
		}
		return httpUtils;
	}

	public static RequestParams buildParams(Map<String, ?> tempParams) {

		RequestParams params = new RequestParams("UTF-8");
		if (tempParams != null) {
			Set<String> keys = tempParams.keySet();
			for (String key : keys) {
				Object value = tempParams.get(key);
				if (value != null) {
					params.addBodyParameter(key, value.toString());
				}
			}
		}
		return params;
	}
}
