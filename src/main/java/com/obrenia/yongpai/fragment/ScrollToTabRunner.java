/*
 * Smooth-scrolls the channel strip so that the tab's centre lines up with the screen's centre.
 */
package com.obrenia.yongpai.fragment;

/**
 * 滚动到频道中心
 *
 */
class ScrollToTabRunner implements Runnable {
	final LayoutReadyListener task;

	ScrollToTabRunner(LayoutReadyListener task) {
		this.task = task;
	}

	@Override
	public void run() {
		int width = task.view.getMeasuredWidth();
		int left = task.view.getLeft();
		// Example: left 400, width 100 and screen 720 give 400 + 50 - 360 = 90.
		int offset = left + width / 2 - task.fragment.screenWidth / 2;
		task.fragment.columnScrollView.smoothScrollTo(offset, 0);
	}
}
