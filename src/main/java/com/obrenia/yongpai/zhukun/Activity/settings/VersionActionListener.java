/*
 * Handles the new-version dialog. Button 1 starts a download of the offered version, and button 2
 * stops the update service and exits the app.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.content.Intent;

import com.obrenia.yongpai.AppApplication;
import com.obrenia.yongpai.widget.DialogButtonListener;

class VersionActionListener implements DialogButtonListener {
    final MySettingActivity activity;

    VersionActionListener(MySettingActivity mysettingactivity) {
        activity = mysettingactivity;
    }

    @Override
    public void onButtonClick(int i) {
        switch (i) {
            default:
                break;

            case 1:
                // activity.version must be set before this runs. Its name is also saved as
                // latest_apk_name before the download screen opens, and any other button code does
                // nothing.
                Intent intent = new Intent(activity, DownloadActivity.class);
                intent.putExtra("down_url", activity.version.getUrl());
                intent.putExtra("apk_name", activity.version.getVersionName());
                activity.prefs.put("latest_apk_name", activity.version.getVersionName());
                activity.startActivity(intent);
                break;

            case 2:
                activity.stopService(activity.updateServiceIntent);
                AppApplication.exitApp();
                break;
        }
    }
}
