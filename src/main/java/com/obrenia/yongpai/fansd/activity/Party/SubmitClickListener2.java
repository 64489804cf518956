package com.obrenia.yongpai.fansd.activity.Party;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {
    final PayWayActivity activity;

    SubmitClickListener2(PayWayActivity payWayActivity) {
        this.activity = payWayActivity;
    }

    @Override
    public void onClick(View view) {
        // The paying flag lets repeated taps start only one payment request until it is cleared.
        if (!activity.paying) {
            activity.paying = true;
            activity.showLoading();
            activity.requestPayment();
        }
    }
}
