/*
 * Click handler that calls the guide activity's enterHome, the same action as
 * GuideEnterClickListener.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;

class GuideNextClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideNextClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.enterHome();
    }
}
