package com.obrenia.yongpai.zhukun.Activity.settings;

class CountdownRunnable implements Runnable {
    final UserInfoSettingActivity activity;

    CountdownRunnable(UserInfoSettingActivity userinfosettingactivity) {
        activity = userinfosettingactivity;
    }

    @Override
    public void run() {
        // Wraps updateInfoSafe so it can be posted as a task.
        activity.updateInfoSafe();
    }
}
