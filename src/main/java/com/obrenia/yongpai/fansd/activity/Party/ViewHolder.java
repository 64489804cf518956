/*
 * Caches one list row's views, found once when PartyListAdapter inflates the row and then stored
 * as its tag for reuse.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewHolder {
    final PartyListAdapter adapter;
    TextView btnView;
    LinearLayout posterLayout;
    TextView timeView;
    TextView titleView;
    TextView numsView;

    public ViewHolder(PartyListAdapter partyListAdapter) {
        this.adapter = partyListAdapter;
    }
}
