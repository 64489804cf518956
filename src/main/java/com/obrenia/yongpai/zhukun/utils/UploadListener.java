package com.obrenia.yongpai.zhukun.utils;

import java.util.List;

/**
 * 上传结果监听器
 */
public interface UploadListener {
	/**
	 * 上传成功
	 * 
	 * @param urls
	 *            上传后的图片地址
	 */
	void onUploadSucceeded(List<String> urls);

	/**
	 * 上传失败
	 * 
	 * @param error
	 *            错误信息
	 */
	void onUploadFailed(String error);
}
