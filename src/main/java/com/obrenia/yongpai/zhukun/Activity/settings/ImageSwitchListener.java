/*
 * Saves the switch for downloading images without Wi-Fi under down_img_without_wifi and keeps
 * wifiSwitch checked to match.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.view.View;

import com.obrenia.yongpai.zhukun.widget.SwitchStateListener;

class ImageSwitchListener implements SwitchStateListener {
    final MySettingActivity activity;

    ImageSwitchListener(MySettingActivity mysettingactivity) {
        activity = mysettingactivity;
    }

    @Override
    public void onSwitchOff(View view) {
        // Each handler writes the preference before it updates the view.
        activity.prefs.put("down_img_without_wifi", Boolean.valueOf(false));
        activity.wifiSwitch.setChecked(false);
    }

    @Override
    public void onSwitchOn(View view) {
        activity.prefs.put("down_img_without_wifi", Boolean.valueOf(true));
        activity.wifiSwitch.setChecked(true);
    }
}
