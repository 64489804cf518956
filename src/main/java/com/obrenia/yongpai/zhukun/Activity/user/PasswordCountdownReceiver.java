/*
 * Counts down the get-code lockout on MyUserPassWordUpdateActivity. Each broadcast lowers
 * countdown by one and shows it on the grey button. At zero it unregisters itself if isCounting is
 * set, swaps the buttons back and resets countdown to 60.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class PasswordCountdownReceiver extends BroadcastReceiver {
	
	final MyUserPassWordUpdateActivity activity;
	
	PasswordCountdownReceiver(MyUserPassWordUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.countdown--;
		activity.btnGetCodeGrey.setText(activity.countdown + "秒");
		
		// Example: starting from 60, the sixtieth broadcast brings countdown to 0. Only then is
		// the normal button shown again.
		if (0 == activity.countdown) {
			if (activity.isCounting) {
				activity.unregisterReceiver(activity.countdownReceiver);
				activity.isCounting = false;
			}
			activity.btnGetCodeGrey.setVisibility(View.GONE);
			activity.btnGetCode.setVisibility(View.VISIBLE);
			activity.countdown = 60;
		}
	}

}
