/*
 * Starts the pull-to-refresh only while the fragment's user-visible hint is true, so hidden pages
 * skip the delayed refresh.
 */
package com.obrenia.yongpai.fragment;

/**
 * 当前Fragment可见时才刷新
 */
class RefreshIfVisibleRunner implements Runnable {
	final DelayedRefreshRunner task;

	RefreshIfVisibleRunner(DelayedRefreshRunner task) {
		this.task = task;
	}

	@Override
	public void run() {
		// 判断当前是否是可见状态
		if (task.fragment.getUserVisibleHint()) {
			task.fragment.pullRefreshList.setRefreshing();
		}
	}
}
