/*
 * Timer task that leaves the intro pages for HomeActivity: it starts the home screen with a
 * right-push transition, finishes WelcomePagesActivity and then stores isFirstLogin as false in
 * the preferences.
 */
package com.obrenia.yongpai.activity;

import android.content.Intent;

import com.obrenia.yongpai.util.PrefsHelper;

import io.dcloud.H55BDF6BE.R;

import java.util.TimerTask;

class WelcomeToHomeTask extends TimerTask {
    final WelcomePagesActivity activity;

    WelcomeToHomeTask(WelcomePagesActivity welcomepagesactivity) {
        activity = welcomepagesactivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClass(this.activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        activity.finish();
        PrefsHelper.getInstance(activity).put("isFirstLogin", Boolean.valueOf(false));
    }
}
