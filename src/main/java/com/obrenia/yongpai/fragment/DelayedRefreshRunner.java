/*
 * When run, posts a RefreshIfVisibleRunner on the fragment's handler one second later, adding that
 * delay to whenever this task was scheduled.
 */
package com.obrenia.yongpai.fragment;

/**
 * 延迟刷新任务
 */
class DelayedRefreshRunner implements Runnable {
	final NewsChannelFragment2 fragment;

	DelayedRefreshRunner(NewsChannelFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.postDelayed(new RefreshIfVisibleRunner(this), 1000L);
	}
}
