/*
 * Opens PartyJoinInfoCommitActivity for a row whose status is 0, the only status PartyListAdapter
 * attaches it to. It passes the title, party id and money, each read from adapter.items by index
 * at tap time and turned into a string, and it waits for a result.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.content.Intent;
import android.view.View;

class SignUpClickListener implements View.OnClickListener {
    final PartyListAdapter adapter;
    final int position;

    SignUpClickListener(PartyListAdapter partyListAdapter, int i) {
        this.adapter = partyListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PartyJoinInfoCommitActivity.class);
        intent.putExtra("productName", "" + adapter.items.get(position).get(PartyKeys.keyTitle));
        intent.putExtra("hdId", "" + adapter.items.get(position).get(PartyKeys.keyId));
        intent.putExtra("money", "" + adapter.items.get(position).get(PartyKeys.keyMoney));
        adapter.activity.startActivityForResult(intent, 19982);
    }
}
