/*
 * Timer task that resets NewsDetailActivity's praiseBusy flag to false when it fires, running on
 * the Timer's own thread.
 */
package com.obrenia.yongpai.zhukun.Activity;

import java.util.TimerTask;

class ClearFlagTask extends TimerTask {
	final NewsDetailActivity activity;

	ClearFlagTask(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.praiseBusy = false;
	}
}
