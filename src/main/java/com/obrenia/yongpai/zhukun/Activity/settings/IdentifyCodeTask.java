/*
 * Wraps the activity's code request in a Runnable so that it can be posted or run elsewhere.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

class IdentifyCodeTask implements Runnable {
    final UserInfoSettingActivity activity;

    IdentifyCodeTask(UserInfoSettingActivity userinfosettingactivity) {
        activity = userinfosettingactivity;
    }

    @Override
    public void run() {
        activity.requestIdentifyCode();
    }
}
