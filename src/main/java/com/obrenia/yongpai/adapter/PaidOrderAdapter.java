/*
 * Lists paid orders from a caller-owned list of maps, reading "addtime", "orderid" and
 * "totalPrice" as strings for each row. Each row's arrow area gets a PaidOrderClickListener, which
 * reads the package-visible items, handler and actionType fields at click time to post a message
 * naming the order. clear empties the shared list but does not notify, so the list on screen
 * changes only after a later notifyDataSetChanged.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已付款订单的Listview适配器
 */
public class PaidOrderAdapter extends BaseAdapter {
    /**
     * Replaced in the constructor by the caller's list, so adapter and caller share one list.
     */
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private LayoutInflater inflater = null;
    private Context context;
    Handler handler;
    /**
     * The what value of every message sent by an arrow click in this list.
     */
    int actionType;

    public PaidOrderAdapter(Context context, List<Map<String, Object>> data,
                            Handler handler, int actionType) {
        this.items = data;
        this.context = context;
        this.handler = handler;
        this.actionType = actionType;

        inflater = LayoutInflater.from(context);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup paret) {
        // Each call inflates a new row and ignores convertView, so no view state carries over
        // between rows.
        View v = null;
        if (inflater != null) {
            v = inflater.inflate(R.layout.orderpaper_main_myorder_paylist_item, null);
            TextView dateText = (TextView) v
                    .findViewById(R.id.tv_order_date);
            TextView orderIdText = (TextView) v
                    .findViewById(R.id.tv_order_orderid);
            TextView moneyText = (TextView) v
                    .findViewById(R.id.tv_order_money);
            LinearLayout arrawLayout = (LinearLayout) v
                    .findViewById(R.id.ll_paper_arraw);

            if (arrawLayout != null) {
                // The listener captures this position; since rows are rebuilt on every call it
                // stays matched to the item shown.
                arrawLayout.setOnClickListener(new PaidOrderClickListener(this, position));
            }

            if (dateText != null) {
                dateText.setText((String) items.get(position).get("addtime"));
            }
            if (orderIdText != null) {
                orderIdText.setText((String) items.get(position).get("orderid"));
            }
            if (moneyText != null) {
                // Values are cast to String, so a non-String value throws ClassCastException; a
                // totalPrice of "25.5" shows as ¥25.5.
                moneyText.setText("¥" + (String) items.get(position).get("totalPrice"));
            }
        }
        return v;
    }
}
