/*
 * Opens PartyDetialActivity for the row at position and reads the row map only when tapped, so it
 * sends whatever adapter.items holds at that index at that moment.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.content.Intent;
import android.view.View;

class DetailClickListener implements View.OnClickListener {
    final PartyListAdapter adapter;
    final int position;

    DetailClickListener(PartyListAdapter partyListAdapter, int i) {
        this.adapter = partyListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PartyDetialActivity.class);
        // Every field except status is sent as a string built with "" +, so a missing value
        // arrives as the text null; status goes as an int extra, and unboxing it needs a non-null
        // Integer.
        intent.putExtra("partydetialurl", "" + adapter.items.get(position).get(PartyKeys.keyDetailUrl));
        intent.putExtra("status", (int) adapter.items.get(position).get(PartyKeys.keyBaomingStatus));
        intent.putExtra("money", "" + adapter.items.get(position).get(PartyKeys.keyMoney));
        intent.putExtra("hdId", "" + adapter.items.get(position).get(PartyKeys.keyId));
        intent.putExtra("BMID", "" + adapter.items.get(position).get(PartyKeys.keyBmId));
        intent.putExtra("productName", "" + adapter.items.get(position).get(PartyKeys.keyTitle));
        adapter.activity.startActivity(intent);
    }
}
