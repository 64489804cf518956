/*
 * Closes the party detail screen when its back area is tapped by calling finish on the held
 * activity.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final PartyDetialActivity activity;

    FinishClickListener(PartyDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
