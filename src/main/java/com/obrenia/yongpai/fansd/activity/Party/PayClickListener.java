/*
 * Opens the payment screen for a signup awaiting payment, passing the party name, price and the
 * BMID extra under the same lowercase keys that JoinRequestCallback uses. The number 19982 lets
 * the payment result unwind to the list.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.content.Intent;
import android.view.View;

class PayClickListener implements View.OnClickListener {

    final PartyDetialActivity activity;

    PayClickListener(PartyDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, PayWayActivity.class);
        intent.putExtra("productname", activity.productName);
        intent.putExtra("money", activity.money);
        intent.putExtra("bmid", activity.bmId);
        activity.startActivityForResult(intent, 19982);
    }
}
