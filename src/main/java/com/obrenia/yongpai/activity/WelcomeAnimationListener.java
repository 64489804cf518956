/*
 * Animation listener for the Welcome screen that acts only when an animation ends. If the
 * launching intent carries the boolean extra from_setting set to true, the activity is finished;
 * otherwise, or with no intent, nothing happens.
 */
package com.obrenia.yongpai.activity;

import android.content.Intent;
import android.view.animation.Animation;

class WelcomeAnimationListener implements android.view.animation.Animation.AnimationListener {
    final Welcome activity;

    WelcomeAnimationListener(Welcome welcome) {
        activity = welcome;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent = activity.getIntent();
        if (intent != null && intent.getBooleanExtra("from_setting", false))
            activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
