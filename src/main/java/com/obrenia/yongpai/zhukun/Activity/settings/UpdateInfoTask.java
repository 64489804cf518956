/*
 * Runs the activity's updateInfoSafe when executed, so the update can be posted as a Runnable.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

class UpdateInfoTask implements Runnable {
    final UserInfoSettingActivity activity;

    UpdateInfoTask(UserInfoSettingActivity userinfosettingactivity) {
        activity = userinfosettingactivity;
    }

    @Override
    public void run() {
        activity.updateInfoSafe();
    }
}
