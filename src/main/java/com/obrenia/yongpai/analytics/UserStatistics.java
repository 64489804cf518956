/*
 * Singleton that sends a named event and its data to AdLogSender. It adds the user_id read through
 * PrefsHelper and the device ID from SystemUtils, using the context passed to the first
 * getInstance call.
 */
package com.obrenia.yongpai.analytics;

import android.content.Context;

import com.obrenia.yongpai.adlog.AdLogSender;
import com.obrenia.yongpai.util.SystemUtils;

public class UserStatistics extends BaseManager {

	private static UserStatistics instance;

	private UserStatistics(Context context) {
		this.context = context;
	}

	public static UserStatistics getInstance(Context context) {
		if (instance == null) {
			instance = new UserStatistics(context);
		}
		return instance;
	}

	public void reportEvent(String eventname, String data) {
		String userId = prefs.getString("user_id", null);
		String deviceId = SystemUtils.getDeviceId(context);
		AdLogSender.sendAdLog(eventname, data, userId, deviceId);
	}
}
