/*
 * Uploads one image file from external storage as a multipart POST, together with optional text
 * fields, and reports the outcome through UploadCallback to the UploadListener set beforehand. The
 * http client and the list of returned urls are static, so all ImageUploader instances share them
 * and the latest upload overwrites both. setListener must be called before upload, because the
 * callback reads the listener field.
 */
package com.obrenia.yongpai.zhukun.utils;

import android.content.Context;
import android.os.Environment;

import com.obrenia.yongpai.util.SystemUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 图片上传管理
 */
public class ImageUploader {
	private static HttpUtils http;
	public UploadListener listener;
	/**
	 * Holds the url list from the most recent successful upload, and stays null until one
	 * succeeds.
	 */
	static List<String> uploadedUrls = null;

	/**
	 * Keeps the text after the last backslash, then after the last slash; "dir\a/b.jpg" becomes
	 * "a/b.jpg" and then "b.jpg". Text with neither separator is returned unchanged.
	 */
	private static String getFileName(String text) {
		if (text.indexOf('\\') > -1) {
			int i = text.lastIndexOf('\\');
			text = text.substring(i + 1);
		}
		if (text.indexOf('/') > -1) {
			int i = text.lastIndexOf('/');
			text = text.substring(i + 1);
		}
		return text;
	}

	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	public void upload(Context context, String url, String imagePath, Map<String, String> params) {
		RequestParams ps = new RequestParams();
		if (params != null) {
			for (String key : params.keySet()) {
				// A parameter that fails to be added is printed and skipped, so the remaining ones
				// are still sent.
				try {
					ps.addBodyParameter(key, params.get(key));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// A new client replaces the shared static one on every upload.
		http = new HttpUtils(8000,SystemUtils.getSystemInfo(context));
		File path = Environment.getExternalStorageDirectory();
		// imagePath is relative to the external storage root; "DCIM/x.jpg" names DCIM/x.jpg under
		// that root.
		File file = new File(path, imagePath);
		String mName = getFileName(file.getPath());
		// The file is sent in the "images" field under its bare file name.
		ps.addBodyParameter("images", file, mName, "application/octet-stream", "UTF-8");
		String img_url = url;
		http.send(HttpMethod.POST, img_url, ps, new UploadCallback(this));
	}

}
