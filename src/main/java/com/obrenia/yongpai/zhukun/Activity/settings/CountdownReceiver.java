/*
 * Drives a countdown on the verification-code button, one second per broadcast, showing the
 * seconds left and bringing back the normal button at zero.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class CountdownReceiver extends BroadcastReceiver {
    final UserInfoSettingActivity activity;

    CountdownReceiver(UserInfoSettingActivity userinfosettingactivity) {
        super();
        activity = userinfosettingactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast removes one second. At zero the receiver unregisters itself only if
        // codeRequested is set, clears that flag, and resets the count to 60 for the next request.
        activity.countdownSeconds = activity.countdownSeconds - 1L;
        activity.getCodeGreyButton.setText(activity.countdownSeconds + "秒");
        if (0L == activity.countdownSeconds) {
            if (activity.codeRequested) {
                activity.unregisterReceiver(activity.countdownReceiver);
                activity.codeRequested = false;
            }
            activity.getCodeGreyButton.setVisibility(View.GONE);
            activity.getCodeButton.setVisibility(View.VISIBLE);
            activity.countdownSeconds = 60L;
        }
    }
}
