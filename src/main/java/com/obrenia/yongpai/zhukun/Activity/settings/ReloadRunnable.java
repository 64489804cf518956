package com.obrenia.yongpai.zhukun.Activity.settings;

class ReloadRunnable implements Runnable {
    final UserInfoSettingActivity activity;

    ReloadRunnable(UserInfoSettingActivity userinfosettingactivity) {
        activity = userinfosettingactivity;
    }

    @Override
    public void run() {
        // Wraps requestIdentifyCode so it can be posted as a task.
        activity.requestIdentifyCode();
    }
}
