/*
 * Lists unpaid orders from a caller-owned list of maps, with date, order id and total on each row.
 * Each row has three actions, pay, edit or done, and delete, each wired to an
 * UnpaidOrderClickListener with operation code 1, 2 or 3, which posts actionType plus the code and
 * order id to the handler. An item's "editflag" switches the row between normal mode, showing the
 * pay area and the label 编辑, and edit mode, showing the delete area and the label 完成. The adapter
 * only reads that flag and never changes it.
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
 * 未付款订单的Listview适配器
 */
public class UnpaidOrderAdapter extends BaseAdapter {
    /**
     * Replaced by the caller's list; UnpaidOrderClickListener reads the order id from it at click
     * time.
     */
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private LayoutInflater inflater = null;
    private Context context;
    Handler handler;
    /**
     * The what value of every message this list sends; the actions are told apart only by the
     * optType string in the Bundle.
     */
    int actionType;

    public UnpaidOrderAdapter(Context context, List<Map<String, Object>> data,
                              Handler handler, int actionType) {
        this.items = data;
        this.context = context;
        this.handler = handler;
        this.actionType = actionType;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the shared list without notifying, so the list on screen changes only after a later
     * notifyDataSetChanged.
     */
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
        // Each call inflates a new row and ignores convertView.
        View v = null;
        if (inflater != null) {
            v = inflater.inflate(R.layout.orderpaper_main_myorder_nopaylist_item, null);
            TextView dateText = (TextView) v
                    .findViewById(R.id.tv_order_date);
            TextView orderIdText = (TextView) v
                    .findViewById(R.id.tv_order_orderid);
            TextView moneyText = (TextView) v
                    .findViewById(R.id.tv_order_money);
            TextView goPayText = (TextView) v
                    .findViewById(R.id.tv_order_gopay); //去付款
            TextView editText = (TextView) v
                    .findViewById(R.id.tv_order_edit); //编辑 完成
            TextView delText = (TextView) v
                    .findViewById(R.id.tv_order_del);
            LinearLayout payLayout = (LinearLayout) v
                    .findViewById(R.id.ll_order_pay);
            LinearLayout delLayout = (LinearLayout) v
                    .findViewById(R.id.ll_order_del);

            if (goPayText != null) {
                // Codes 1, 2 and 3 here are the only way the handler can tell the three buttons
                // apart.
                goPayText.setOnClickListener(new UnpaidOrderClickListener(this, position, 1));
            }
            if (editText != null) {
                editText.setOnClickListener(new UnpaidOrderClickListener(this, position, 2));
            }
            if (delText != null) {
                delText.setOnClickListener(new UnpaidOrderClickListener(this, position, 3));
            }


            if (dateText != null) {
                dateText.setText((String) items.get(position).get("addtime"));
            }
            if (orderIdText != null) {
                orderIdText.setText((String) items.get(position).get("orderid"));
            }
            if (moneyText != null) {
                moneyText.setText("¥" + (String) items.get(position).get("totalPrice"));
            }

            // Exactly "1" means edit mode; any other value, including a missing one, gives normal
            // mode. These three views are used without null checks, so the layout must contain
            // them.
            if ("1".equals((String) items.get(position).get("editflag"))) {
                editText.setText("完成");
                payLayout.setVisibility(View.GONE);
                delLayout.setVisibility(View.VISIBLE);
            } else {
                editText.setText("编辑");
                payLayout.setVisibility(View.VISIBLE);
                delLayout.setVisibility(View.GONE);
            }

        }
        return v;
    }
}
