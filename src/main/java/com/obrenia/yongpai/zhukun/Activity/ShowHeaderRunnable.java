/*
 * Delayed task from NewsDetailWebViewClient that makes the bottom bar visible, reaching the
 * activity through the client.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;

class ShowHeaderRunnable implements Runnable {
	final NewsDetailWebViewClient parent;
	
	ShowHeaderRunnable(NewsDetailWebViewClient parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		this.parent.activity.bottomBarLayout.setVisibility(View.VISIBLE);
	}
}
