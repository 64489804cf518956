/*
 * Opens the join form for the party shown in PartyDetialActivity, passing its name, party id and
 * price. The request number 19982 is also the result code that activity forwards upward.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.content.Intent;
import android.view.View;

class JoinClickListener implements View.OnClickListener {

    final PartyDetialActivity activity;

    JoinClickListener(PartyDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, PartyJoinInfoCommitActivity.class);
        intent.putExtra("productName", this.activity.productName);
        // The join form reads this "hdId" extra as its partyId.
        intent.putExtra("hdId", this.activity.hdId);
        intent.putExtra("money", this.activity.money);
        this.activity.startActivityForResult(intent, 19982);
    }
}
