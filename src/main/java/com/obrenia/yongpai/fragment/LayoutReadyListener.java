/*
 * Waits for the first layout pass of a tab view, then unregisters itself and posts
 * ScrollToTabRunner, so the scroll uses measured sizes and not zeros.
 */
package com.obrenia.yongpai.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * View布局已就绪监听器
 *
 */
class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final NewsFragment fragment;
	final View view;

	LayoutReadyListener(NewsFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// 只运行一次
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// 滚动到item中心位置
		view.post(new ScrollToTabRunner(this));
	}
};
