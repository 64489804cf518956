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
		http = new HttpUtils(8000,SystemUtils.getSystemInfo(context));
		settings = PrefsHelper.getInstance(context);
		this.context = context;
	}

	protected String getDeviceId() {
		String deviceId = SystemUtils.getDeviceId(context);
		return deviceId;
	}

	protected String getToken() {
		String token = settings.getString("token", "");
		return token;
	}

	protected String getUserId() {
		String userId = settings.getString("user_id", "");
		return userId;
	}
}
