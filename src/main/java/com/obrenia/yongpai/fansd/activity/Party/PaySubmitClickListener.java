/*
 * Starts at most one payment request while paying is false; the flag is set before the loading
 * indicator and the request, so later taps do nothing while it stays true.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.view.View;

class PaySubmitClickListener implements View.OnClickListener {
    final PayWayActivity activity;

    PaySubmitClickListener(PayWayActivity payWayActivity) {
        this.activity = payWayActivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.paying) {
            activity.paying = true;
            activity.showLoading();
            activity.requestPayment();
        }
    }
}
