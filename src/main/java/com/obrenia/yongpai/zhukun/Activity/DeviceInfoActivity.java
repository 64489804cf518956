/*
 * Reads device and app details from DeviceInfo once, when the activity is created, and writes each
 * into its own text view.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.obrenia.yongpai.zhukun.utils.DeviceInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

public class DeviceInfoActivity extends Activity {

	@ViewInject(R.id.tv_deviceid)
	TextView deviceIdView;
	@ViewInject(R.id.tv_version)
	TextView versionView;
	@ViewInject(R.id.tv_sysversion)
	TextView sysVersionView;
	@ViewInject(R.id.tv_screenh)
	TextView screenHeightView;
	@ViewInject(R.id.tv_screenw)
	TextView screenWidthView;
	@ViewInject(R.id.tv_model)
	TextView modelView;
	@ViewInject(R.id.tv_imei)
	TextView imeiView;
	@ViewInject(R.id.tv_imsi)
	TextView imsiView;
	@ViewInject(R.id.tv_language)
	TextView languageView;
	@ViewInject(R.id.tv_vendor)
	TextView vendorView;
	private DeviceInfo deviceInfo;

	private void showDeviceInfo() {
		deviceIdView.setText(deviceInfo.getDeviceId());
		sysVersionView.setText(deviceInfo.getOsVersion());
		versionView.setText(deviceInfo.getAppVersion());
		screenHeightView.setText(deviceInfo.getScreenHeight());
		screenWidthView.setText(deviceInfo.getScreenWidth());
		modelView.setText(deviceInfo.getDeviceModel());
		languageView.setText(deviceInfo.getLanguage());
		vendorView.setText(deviceInfo.getManufacturer());
		imsiView.setText(deviceInfo.getImsi());
		imeiView.setText(deviceInfo.getImei());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deviceinfo);
		ViewUtils.inject(this);
		// Obtained after injection and before showDeviceInfo, which writes into the injected
		// views.
		deviceInfo = DeviceInfo.getInstance(this);
		showDeviceInfo();
	}

}
