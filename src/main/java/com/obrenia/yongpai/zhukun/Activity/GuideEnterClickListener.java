/*
 * Click handler that leaves the guide by calling the activity's enterHome, whichever view was
 * clicked.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideEnterClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.enterHome();
    }
}
