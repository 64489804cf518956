/*
 * Runs each countdown tick on the thread that built the dialog. For message 0x91 it lowers the
 * dialog's remainingSeconds and shows the new value, and when the value was 1 it stops the timer
 * and closes the dialog.
 */
package com.obrenia.yongpai.fansd.activity.dialog;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final CountdownDialog dialog;

	CountdownHandler(CountdownDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x91:
			if (dialog.remainingSeconds == 1) {
				dialog.timer.cancel();
				dialog.cancel();
			}
			// The closing tick still decrements, so the last text set is 0.
			dialog.remainingSeconds--;
			dialog.countdownView.setText(dialog.remainingSeconds + "");
			break;
		default:
			break;
		}
	}
}
