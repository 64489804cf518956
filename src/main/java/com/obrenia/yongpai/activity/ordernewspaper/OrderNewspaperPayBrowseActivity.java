/*
 * Shows a paid order read-only, with no click handling. onCreate unpacks the papers and an
 * optional "user" map from the intent extras. initViews fills the order number, time, contact
 * block and list. refreshTotal sums subtotals recomputed from each paper's "price", "monthnum" and
 * "num".
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.adapter.PaperReadOnlyListAdapter;
import com.obrenia.yongpai.bean.NewspaperInfo;
import com.obrenia.yongpai.util.TimeUtils;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderNewspaperPayBrowseActivity extends BaseActivity {
    private RelativeLayout personRelativeLayout;
    private LinearLayout noPersonLayout;
    private LinearLayout personLayout;
    /**
     * Stays empty when the intent has no "user" extra, which shows the empty contact prompt.
     */
    private Map<String, Object> orderInfo = new HashMap<>();
    private List<Map<String, Object>> paidPapers = new ArrayList<>();
    private TextView orderIdView = null;
    private TextView addTimeView = null;
    private TextView nameView = null;
    private TextView mobileView = null;
    private TextView addressView = null;
    private TextView totalView = null;
    private LinearLayout orderLayout = null;
    private ListView paidListView = null;
    private PaperReadOnlyListAdapter paidAdapter = null;

    /**
     * Keeps the first 3 and last 4 characters with "***" between them, so "abcdefg" becomes
     * "abc***defg". Values shorter than 7 are returned unchanged.
     */
    private String maskMobile(String mobile) {
        if (mobile.length() >= 7) {
            return mobile.substring(0, 3) + "***" + mobile.substring(mobile.length() - 4, mobile.length());
        } else {
            return mobile;
        }
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "已支付订单";
    }

    /**
     * Must run after setContentView. orderInfo must already hold orderid, addtime, name, mobile
     * and address whenever it is non-empty.
     */
    private void initViews() {
        orderIdView = (TextView) findViewById(R.id.tv_check_orderid);
        addTimeView = (TextView) findViewById(R.id.tv_check_addtime);
        nameView = (TextView) findViewById(R.id.tv_check_username);
        mobileView = (TextView) findViewById(R.id.tv_check_mobile);
        addressView = (TextView) findViewById(R.id.tv_check_address);
        totalView = (TextView) findViewById(R.id.tv_order_total);
        personRelativeLayout = (RelativeLayout) findViewById(R.id.rl_person);
        noPersonLayout = (LinearLayout) findViewById(R.id.ll_no_person);
        personLayout = (LinearLayout) findViewById(R.id.ll_person);
        orderLayout = (LinearLayout) findViewById(R.id.rl_order);
        paidListView = (ListView) findViewById(R.id.lv_check);
        paidAdapter = new PaperReadOnlyListAdapter(OrderNewspaperPayBrowseActivity.this, paidPapers);
        paidListView.setAdapter(paidAdapter);
        if (!orderInfo.isEmpty()) {
            orderIdView.setText((String) orderInfo.get("orderid"));
            // The time is parsed and formatted with the same "yyyy-MM-dd HH:mm" pattern.
            addTimeView.setText(TimeUtils.formatDate(TimeUtils.parseDate((String) orderInfo.get("addtime"), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
            nameView.setText((String) orderInfo.get("name"));
            mobileView.setText(maskMobile((String) orderInfo.get("mobile")));
            addressView.setText((String) orderInfo.get("address"));
            noPersonLayout.setVisibility(View.GONE);
            personLayout.setVisibility(View.VISIBLE);
        } else {
            personLayout.setVisibility(View.GONE);
            noPersonLayout.setVisibility(View.VISIBLE);
        }
        refreshTotal();
    }

    /**
     * 重新计算已支付报纸的合计金额
     */
    private void refreshTotal() {
        // Every paper counts here, with no checked filter. For example, subtotals 30.00 and 15.50
        // show "已支付：￥45.50". Values that fail to parse are logged and skipped.
        if (paidPapers.size() > 0) {
            updatePrices();
            double sum = 0;
            boolean isChecked = false;
            for (Map<String, Object> item : paidPapers) {
                String s = OrderNewspaperMainActivity.formatNumberString((String) item.get("pricesum"), "0.00");
                try {
                    sum += Double.parseDouble(s);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                isChecked = true;
            }
            if (isChecked) {
                totalView.setText("已支付：￥" + OrderNewspaperMainActivity.formatNumber(sum, "0.00"));
                orderLayout.setVisibility(View.VISIBLE);
            } else {
                orderLayout.setVisibility(View.GONE);
            }
        } else {
            orderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the per-month price from "price", not "mprice" as on the order check screen, and
     * overwrites pricesum and pricesum_text for each item.
     */
    private void updatePrices() {
        for (Map<String, Object> item : paidPapers) {
            double t = OrderNewspaperMainActivity.computeSubtotal((String) item.get("price"), (String) item.get("monthnum"), (String) item.get("num"));
            item.put("pricesum", OrderNewspaperMainActivity.formatNumber(t, "0.00"));
            item.put("pricesum_text", "￥" + OrderNewspaperMainActivity.formatNumber(t, "#.##"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // count must be a decimal string with matching "paper1".."paperN" extras. Lists and
        // orderInfo are filled before initViews reads them.
        int count = Integer.parseInt(extras.getString("count"));
        for (int i = 1; i <= count; i++) {
            NewspaperInfo np = new NewspaperInfo();
            np = (NewspaperInfo) extras.get("paper" + String.valueOf(i));
            paidPapers.add(np.getMap());
        }
        if (extras.containsKey("user")) {
            NewspaperInfo u = new NewspaperInfo();
            u = (NewspaperInfo) extras.get("user");
            orderInfo = u.getMap();
        }
        setContentView(R.layout.activity_order_newspaper_pay_browse);
        initViews();
    }
}
