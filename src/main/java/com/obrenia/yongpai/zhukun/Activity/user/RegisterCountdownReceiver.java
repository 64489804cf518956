/*
 * Counts down the get-code lockout on MyUserRegisterActivity. It is registered by startCountdown.
 * Each broadcast lowers countdown and shows it on the grey button. At zero it unregisters itself,
 * swaps the buttons back and resets countdown to 60 for the next request.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class RegisterCountdownReceiver extends BroadcastReceiver {
	
	final MyUserRegisterActivity activity;
	
	RegisterCountdownReceiver(MyUserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.countdown--;
		activity.getCodeGreyButton.setText(activity.countdown + "秒");
		
		if (0 == activity.countdown) {
			// The flag is checked and then cleared, so onDestroy does not try to unregister this
			// receiver a second time.
			if (activity.receiverRegistered) {
				activity.unregisterReceiver(activity.countdownReceiver);
				activity.receiverRegistered = false;
			}
			activity.getCodeGreyButton.setVisibility(View.GONE);
			activity.getCodeButton.setVisibility(View.VISIBLE);
			activity.countdown = 60;
		}
	}

}
