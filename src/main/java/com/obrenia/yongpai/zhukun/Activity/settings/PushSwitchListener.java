/*
 * Stores the push switch under is_tuisong, mirrors it on pushSwitch, and turns push delivery on or
 * off through the activity's pushManager.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.view.View;

import com.obrenia.yongpai.zhukun.widget.SwitchStateListener;

class PushSwitchListener implements SwitchStateListener {
    final MySettingActivity activity;

    PushSwitchListener(MySettingActivity mysettingactivity) {
        activity = mysettingactivity;
    }

    @Override
    public void onSwitchOff(View view) {
        activity.prefs.put("is_tuisong", Boolean.valueOf(false));
        activity.pushSwitch.setChecked(false);
        // Push is switched last, after the preference and the view have been updated.
        activity.pushManager.turnOffPush(activity);
    }

    @Override
    public void onSwitchOn(View view) {
        activity.prefs.put("is_tuisong", Boolean.valueOf(true));
        activity.pushSwitch.setChecked(true);
        activity.pushManager.turnOnPush(activity);
    }
}
