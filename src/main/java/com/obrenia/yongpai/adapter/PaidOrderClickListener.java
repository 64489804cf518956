/*
 * Click handler for a paid order row that posts to the adapter's handler a Message with the
 * adapter's actionType as what and a Bundle holding the row position and its order id as strings.
 */
package com.obrenia.yongpai.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class PaidOrderClickListener implements View.OnClickListener {
    private final PaidOrderAdapter adapter;
    private int position;

    public PaidOrderClickListener(PaidOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = adapter.actionType;
        Bundle data = new Bundle();
        data.putString("point", String.valueOf(position));
        // The id is read from the adapter's list at click time, using the position captured when
        // the row was bound.
        data.putString("orderid", (String) adapter.items.get(position).get("orderid"));
        msg.setData(data);

        adapter.handler.sendMessage(msg);
    }
}
