/*
 * Supplies device and app facts as strings for one Context. The ids and app version come from
 * SystemUtils, OS version, model and maker from android.os.Build, and screen size and language
 * from the context's resources. IMSI and IMEI come from a new PhoneInfoCollector scan on each
 * call. getInstance keeps the first DeviceInfo it creates, so the Context passed on later calls is
 * ignored. Each getter reads its value anew, and nothing is cached here.
 */
package com.obrenia.yongpai.zhukun.utils;

import android.content.Context;

import com.obrenia.yongpai.util.PhoneInfo;
import com.obrenia.yongpai.util.PhoneInfoCollector;
import com.obrenia.yongpai.util.SystemUtils;

/**
 * 收集设备信息，设备不变则信息不变
 */
public class DeviceInfo {
	private Context context;
	/**
	 * Set by the first getInstance call. Because it is public, other code can also replace or
	 * clear it.
	 */
	public static DeviceInfo instance;

	public DeviceInfo(Context context) {
		super();
		this.context = context;
	}

	public static DeviceInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	/**
	 * 获取手机id
	 * 
	 * @return
	 */
	public String getDeviceId() {
		return SystemUtils.getDeviceId(context);
	}

	/**
	 * 获取系统版本
	 * 
	 * @return
	 */
	public String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 应用版本
	 * 
	 * @return
	 */
	public String getAppVersion() {
		return SystemUtils.getAppVersionName(context);
	}

	/**
	 * 手机型号
	 * 
	 * @return
	 */
	public String getDeviceModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * 屏幕宽度
	 * 
	 * @return
	 */
	public String getScreenWidth() {
		// widthPixels follows the current display metrics, so it can differ between portrait and
		// landscape; 1080 is returned as "1080".
		return context.getResources().getDisplayMetrics().widthPixels + "";
	}

	/**
	 * 屏幕高度
	 * 
	 * @return
	 */
	public String getScreenHeight() {
		return context.getResources().getDisplayMetrics().heightPixels + "";
	}

	/**
	 * 获取语言
	 * 
	 * @return
	 */
	public String getLanguage() {
		// Returns the locale's language code, such as "en" or "zh".
		return context.getResources().getConfiguration().locale.getLanguage();

	}

	/**
	 * 获取生产商
	 * 
	 * @return
	 */
	public String getManufacturer() {
		return android.os.Build.MANUFACTURER;
	}

	/**
	 * 获得手机IMSI
	 * 
	 * @return
	 */
	public String getImsi() {
		String imsi = "";
		// Each call runs a full new collection, so calling getImsi and getImei collects twice.
		PhoneInfo phoneInfo = new PhoneInfoCollector(context).collect();

		if (phoneInfo != null && phoneInfo.imsi != null && phoneInfo.imsi != "没有") {
			imsi = phoneInfo.imsi;
		}
		// Stays the empty string when the collector gives no result or no IMSI.
		return imsi;
	}

	/**
	 * Works like getImsi but reads the IMEI, returning an empty string when none is available.
	 */
	public String getImei() {
		String imei = "";
		PhoneInfo phoneInfo = new PhoneInfoCollector(context).collect();
		if (phoneInfo != null && phoneInfo.imei != null && phoneInfo.imei != "没有") {
			imei = phoneInfo.imei;
		}
		return imei;
	}
}
