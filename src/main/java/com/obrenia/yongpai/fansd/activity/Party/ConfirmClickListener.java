/*
 * Forwards a tap on its view to PayWayActivity.checkAccount; which view was tapped makes no
 * difference.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PayWayActivity activity;

    ConfirmClickListener(PayWayActivity payWayActivity) {
        this.activity = payWayActivity;
    }

    @Override
    public void onClick(View view) {
        activity.checkAccount();
    }
}
