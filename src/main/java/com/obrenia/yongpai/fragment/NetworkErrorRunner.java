/*
 * Last step of ErrorRetryRunner's delayed path: it shows the network-error toast and then stops
 * the fragment's requests.
 */
package com.obrenia.yongpai.fragment;

import com.obrenia.yongpai.util.ToastUtils;

import io.dcloud.H55BDF6BE.R;

/**
 * 提示网络错误并停止请求
 */
class NetworkErrorRunner implements Runnable {
	final ErrorRetryRunner task;

	NetworkErrorRunner(ErrorRetryRunner task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtils.showResId(task.fragment.activity, R.string.toast_error_network);
		task.fragment.stopRequests();
	}
}
