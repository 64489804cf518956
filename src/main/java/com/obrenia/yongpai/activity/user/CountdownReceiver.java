/*
 * Runs the code-resend countdown on UserValidateActivity. Each broadcast lowers its counter by one
 * and redraws the label. At zero it swaps the label for the resend link.
 */
package com.obrenia.yongpai.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.dcloud.H55BDF6BE.R;

/** 倒计时的广播接收者 */
class CountdownReceiver extends BroadcastReceiver {

	final UserValidateActivity activity;

	CountdownReceiver(UserValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.countdown--;
		activity.timeText.setText(activity.getResources().getString(R.string.validate_get) + "：" + String.valueOf(activity.countdown) + "秒");
		// Starting from 60, the sixtieth broadcast reaches 0. Clearing the flag here keeps
		// onDestroy from unregistering a second time.
		if (activity.countdown == 0) {
			if (activity.receiverRegistered == true) {
				activity.unregisterReceiver(activity.countdownReceiver);
				activity.receiverRegistered = false;
			}
			activity.timeText.setVisibility(View.GONE);
			activity.regetText.setVisibility(View.VISIBLE);
		}
	}

}
