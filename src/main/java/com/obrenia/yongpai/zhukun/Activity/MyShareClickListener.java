/*
 * Click listener for the share screen whose onClick is empty, so its clicks have no effect.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;

class MyShareClickListener implements View.OnClickListener {
    final MyShareActivity activity;

    MyShareClickListener(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
