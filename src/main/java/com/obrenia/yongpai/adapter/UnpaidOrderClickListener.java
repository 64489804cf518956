/*
 * Click handler for one action on an unpaid order row: it posts to the adapter's handler a Message
 * whose what is the adapter's actionType and whose Bundle holds the position, the operation code
 * and the order id, all as strings.
 */
package com.obrenia.yongpai.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class UnpaidOrderClickListener implements View.OnClickListener {

    private final UnpaidOrderAdapter adapter;
    private int position;
    private int optType; //1-去付款 2-编辑/完成 3-删除

    public UnpaidOrderClickListener(UnpaidOrderAdapter adapter, int position, int optType) {
        this.adapter = adapter;
        this.position = position;
        this.optType = optType;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();

        msg.what = adapter.actionType;

        Bundle data = new Bundle();
        data.putString("point", String.valueOf(position));
        data.putString("optType", String.valueOf(optType));
        // The order id is read at click time by the position captured at bind time; a tap on the
        // edit button of row 0, for example, sends point "0", optType "2" and that row's id.
        data.putString("orderid", (String) adapter.items.get(position).get("orderid"));

        msg.setData(data);

        adapter.handler.sendMessage(msg);
    }
}
