/*
 * Shared base for the API classes: the constructor builds one HTTP client per instance and keeps
 * the preferences store and Context, and the helpers read the stored token, user id and device id,
 * returning an empty string when a preference is absent.
 */
package com.obrenia.yongpai.zhukun.api;

import android.content.Context;

import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.lidroid.xutils.HttpUtils;

public class BaseApi {
	protected HttpUtils http;
	protected PrefsHelper settings;
	protected Context context;

	public BaseApi(Context context) {
		// The first argument is the connection timeout in milliseconds (8000 ms), and the second
		// is the user-agent text built from system info.
		http = new HttpUtils(8000,SystemUtils.getSystemInfo(context));
		settings = PrefsHelper.getInstance(context);
		this.context = context;
	}

	protected String getDeviceId() {
		return SystemUtils.getDeviceId(context);
	}

	protected String getToken() {
		return settings.getString("token", "");
	}

	protected String getUserId() {
		return settings.getString("user_id", "");
	}
}
