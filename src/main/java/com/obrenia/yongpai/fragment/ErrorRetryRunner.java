/*
 * When run, waits one more second on the fragment's handler and then runs NetworkErrorRunner,
 * which shows the error and stops requests.
 */
package com.obrenia.yongpai.fragment;

/**
 * 延迟提示网络错误任务
 */
class ErrorRetryRunner implements Runnable {
	final NewsChannelFragment2 fragment;

	ErrorRetryRunner(NewsChannelFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.postDelayed(new NetworkErrorRunner(this), 1000L);
	}
}
