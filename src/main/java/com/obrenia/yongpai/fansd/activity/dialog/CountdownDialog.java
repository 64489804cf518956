/*
 * Shows a countdown dialog that starts at four seconds. onCreate inflates the layout, and
 * startTimer schedules CountdownTask on a Timer thread each second. The task posts a message to
 * CountdownHandler, which updates the number on the handler's thread and closes the dialog at the
 * end.
 */
package com.obrenia.yongpai.fansd.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownDialog extends Dialog {

	int remainingSeconds;
	Timer timer;
	final int initialSeconds = 4;
	final int stopValue = 1;
	final int tickMessage = 0x91;
	Handler handler = new CountdownHandler(this);
	TimerTask tickTask = new CountdownTask(this);
	TextView countdownView;

	public CountdownDialog(Context context, int theme) {
		super(context, theme);
	}

	private void startTimer() {
		countdownView = (TextView) findViewById(R.id.timerdialog_numbershow);
		timer = new Timer();
		remainingSeconds = initialSeconds;
		// The first tick fires at once, so from 4 the view shows 3, 2, 1 and 0 at about 0, 1, 2
		// and 3 seconds. The fourth tick also cancels the timer and the dialog.
		timer.schedule(tickTask, 0, 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timerdialog);
		startTimer();
	}

}
