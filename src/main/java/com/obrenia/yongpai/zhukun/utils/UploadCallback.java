/*
 * Parses the upload reply, stores the returned url list in ImageUploader's shared static field and
 * passes the list to the uploader's listener. HTTP failures pass the message to onUploadFailed.
 */
package com.obrenia.yongpai.zhukun.utils;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.FileUploadJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadCallback extends RequestCallBack<String> {
	final ImageUploader uploader;

	UploadCallback(ImageUploader uploader) {
		this.uploader = uploader;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Gson gson = new Gson();
		FileUploadJson json = gson.fromJson(responseInfo.result, FileUploadJson.class);
		ImageUploader.uploadedUrls = json.getUrl();
		// The listener must have been set through setListener before the reply arrives.
		uploader.listener.onUploadSucceeded(ImageUploader.uploadedUrls);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		uploader.listener.onUploadFailed(msg);
	}
}
