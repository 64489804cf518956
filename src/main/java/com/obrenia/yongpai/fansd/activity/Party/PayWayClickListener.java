/*
 * Opens PayWayActivity for the row at position and waits for a result, passing title, money and
 * BmId as strings read when the row is tapped.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.content.Intent;
import android.view.View;

class PayWayClickListener implements View.OnClickListener {
    final PartyListAdapter adapter;
    final int position;

    PayWayClickListener(PartyListAdapter partyListAdapter, int i) {
        this.adapter = partyListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PayWayActivity.class);
        // The keys productname and bmid are lower case here, unlike productName and BMID in
        // DetailClickListener, and extra keys are case-sensitive.
        intent.putExtra("productname", "" + adapter.items.get(position).get(PartyKeys.keyTitle));
        intent.putExtra("money", "" + adapter.items.get(position).get(PartyKeys.keyMoney));
        intent.putExtra("bmid", "" + adapter.items.get(position).get(PartyKeys.keyBmId));
        // Request code 19982 is the same one SignUpClickListener uses, so the receiving activity
        // cannot tell the two results apart by code.
        adapter.activity.startActivityForResult(intent, 19982);
    }
}
