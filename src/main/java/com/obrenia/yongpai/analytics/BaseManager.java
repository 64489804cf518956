/*
 * Abstract base that gives each manager shared helpers: the HttpUtils from HttpHelper, one Gson
 * instance, the DbUtils from DbManager and the PrefsHelper singleton, the last two built with the
 * application context.
 */
package com.obrenia.yongpai.analytics;

import android.content.Context;

import com.google.gson.Gson;
import com.obrenia.yongpai.AppApplication;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.PrefsHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;

public abstract class BaseManager {

	protected Context context;
	/**
	 * Set before a Gson parse; ChannelResponseCallback stores the ChannelJson type here and then
	 * reads it back.
	 */
	protected Type type;

	public static final HttpMethod POST_METHOD = HttpMethod.POST;
	public static final HttpMethod GET_METHOD = HttpMethod.GET;

	protected HttpUtils httpUtils = HttpHelper.getHttpUtils();

	protected Gson gson = new Gson();
	protected DbUtils dbUtils = DbManager
			.getDbUtils(AppApplication.getAppContext());

	protected PrefsHelper prefs = PrefsHelper.getInstance(AppApplication
			.getAppContext());

}
