/*
 * Gates bitmap downloads on the stored boolean "down_img_without_wifi". When it is true and Wi-Fi
 * is not connected, downloadToStream returns -1 without fetching anything; in every other case it
 * hands the call to the xUtils DefaultDownloader. One shared instance is created lazily through
 * getInstance.
 */
package com.obrenia.yongpai.download;

import android.content.Context;

import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.lidroid.xutils.BitmapUtils.BitmapLoadTask;
import com.lidroid.xutils.bitmap.download.DefaultDownloader;

import java.io.OutputStream;

/**
 * 开启设置"down_img_without_wifi"时，仅在WIFI下下载图片
 */
public class WifiOnlyDownloader extends DefaultDownloader {
	private Context context;
	private static WifiOnlyDownloader instance;

	private WifiOnlyDownloader(Context context) {
		this.context = context;
	}

	public static WifiOnlyDownloader getInstance(Context context) {
		// Later calls ignore their Context argument and return the instance built with the first
		// caller's Context.
		if (instance == null) {
			instance = new WifiOnlyDownloader(context);
		}
		return instance;
	}

	@Override
	public long downloadToStream(String uri, OutputStream stream,
			BitmapLoadTask<?> task) {
		if (PrefsHelper.getInstance(context).getBoolean("down_img_without_wifi",
				false)) {
			// -1 stands in for a byte count, and nothing is written to the stream.
			if (!SystemUtils.isWifiConnected(context))
				return -1;
			else
				return super.downloadToStream(uri, stream, task);
		} else {
			return super.downloadToStream(uri, stream, task);
		}
	}
}
