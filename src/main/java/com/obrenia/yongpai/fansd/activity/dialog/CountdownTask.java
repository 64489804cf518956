/*
 * Runs on the Timer's thread each second and only posts the tick message, so all view work happens
 * in CountdownHandler.
 */
package com.obrenia.yongpai.fansd.activity.dialog;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

	final CountdownDialog dialog;

	CountdownTask(CountdownDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.handler.sendEmptyMessage(dialog.tickMessage);
	}

}
