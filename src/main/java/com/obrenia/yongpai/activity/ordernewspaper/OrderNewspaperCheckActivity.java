/*
 * Shows the newspapers chosen on the previous screen, lets the user edit each one, keeps a running
 * total and posts the checked papers as child orders. onCreate loads one map per paper from the
 * "paper1".."paperN" extras. initViews binds those same maps to the list adapter and fills the
 * contact block from preferences. Edits come back through onActivityResult, which copies fields
 * into the matching map and posts messageRefresh to handler. finishWithResult reports
 * personChanged and paperChanged through the result code, and the overridden setIntent repacks the
 * checked papers into the result intent.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.adapter.PaperCheckListAdapter;
import com.obrenia.yongpai.bean.NewspaperInfo;
import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperPersonBean;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.TimeUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderNewspaperCheckActivity extends BaseActivity {
    /**
     * Static, so every instance of this screen shares one 1-second click window.
     */
    private static long lastClickTime = 0;
    private LinearLayout noPersonLayout;
    private LinearLayout personLayout;
    private RelativeLayout orderGoLayout;
    private final int stateChecked = 1;
    private RelativeLayout personRelativeLayout;
    /**
     * Request codes; requestPaperEdit is also given to the adapter, so rows can start the same
     * editor and get their result handled here.
     */
    private final int resultPersonChanged = 2;
    private final int resultPaperChanged = 10;
    private final int requestPersonEdit = 100;
    private final int requestPaperEdit = 101;
    /**
     * Message code posted to handler after an edited paper has been merged back into paperList.
     */
    private final int messageRefresh = 102;
    private List<Map<String, Object>> paperList = new ArrayList<Map<String, Object>>();
    private List<Map<String, String>> bookList = new ArrayList<>();
    private TextView nameView = null;
    private TextView mobileView = null;
    private TextView addressView = null;
    private TextView totalView = null;
    private TextView goView = null;
    private LinearLayout orderLayout = null;
    private ListView paperListView = null;
    private PaperCheckListAdapter paperAdapter = null;
    private ImageView personImage;
    /**
     * Set when a person or paper edit returns; finishWithResult turns them into a result code.
     */
    boolean personChanged = false;
    boolean paperChanged = false;
    boolean submitting = false;
    Handler handler = new CheckResultHandler(this);

    /**
     * Returns the day before the same day of the following month, or null if dm does not parse as
     * "yyyy-M-d". A date on day 1 gives the last day of that month, and day 15 gives day 14 of the
     * next month. Calendar clamps when adding a month, so day 31 followed by a 30-day month
     * becomes day 30 and then day 29.
     */
    private String monthEndDate(String dm) {
        String d1;
        try {
            Date d = TimeUtils.parseDate(dm, "yyyy-M-d");
            Calendar ca = Calendar.getInstance();
            ca.setTime(d);
            ca.add(Calendar.MONTH, 1);
            ca.add(Calendar.DAY_OF_MONTH, -1);
            d1 = TimeUtils.formatDate(ca.getTime(), "yyyy-M-d");
        } catch (Exception e) {
            e.printStackTrace();
            d1 = null;
        }
        return d1;
    }

    /**
     * position is a decimal string index into paperList. The result comes back as requestPaperEdit
     * in onActivityResult.
     */
    final void openPaperEditor(String position) {
        NewspaperInfo np = new NewspaperInfo();
        np.setMap(paperList.get(Integer.parseInt(position)));
        Intent intent = new Intent(OrderNewspaperCheckActivity.this, OrderNewpaperOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("paper", np);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestPaperEdit);
    }

    /**
     * Keeps the first 3 and last 4 characters and puts "***" between them, so a 7-character value
     * "abcdefg" becomes "abc***defg". Shorter values are returned unchanged. mobile must not be
     * null.
     */
    private String maskMobile(String mobile) {
        if (mobile.length() >= 7) {
            return mobile.substring(0, 3) + "***" + mobile.substring(mobile.length() - 4, mobile.length());
        } else {
            return mobile;
        }
    }

    /**
     * The signature covers only token, userId and globalDateitem; the order JSON is added after
     * signing, so it is not part of the signed set. If the server time was never saved, the
     * current device time in milliseconds is sent instead.
     */
    private void submitChildOrders(String subOrderJson) {
        submitting = true;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", prefs.getString("token", ""));
        paramsMap.put("userId", prefs.getString("user_id", ""));
        paramsMap.put("globalDateitem", prefs.getString("server_time", "" + System.currentTimeMillis()));
        paramsMap.put("sign", SystemUtils.signParams(paramsMap));
        paramsMap.put("bookChildOrderJson", subOrderJson);
        CheckSubmitCallBack callback = new CheckSubmitCallBack(this);
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.newsapp.example/news_api/yh/generate_child_orders",
                HttpHelper.buildParams(paramsMap), callback);
    }


    /**
     * Does nothing unless contact info is present. bookList is cleared first, so repeated submits
     * never carry over earlier rows.
     */
    final void submitOrder() {
        if (checkPersonInfo()) {
            bookList.clear();
            for (Map<String, Object> item : paperList) {
                // Only "1" counts as ordered here, although refreshTotal shows the bar for any
                // value other than "0".
                if ("1".equals((String) item.get("checked"))) {
                    Map<String, String> ss = new HashMap<>();
                    ss.put("month", (String) item.get("monthnum"));
                    ss.put("price", (String) item.get("mprice"));
                    // Reformats "yyyy-M-d" into zero-padded "yyyy-MM-dd".
                    ss.put("starttime", TimeUtils.formatDate(TimeUtils.parseDate((String) item.get("monthbegin"), "yyyy-M-d"), "yyyy-MM-dd"));
                    ss.put("papercount", (String) item.get("num"));
                    // monthend is treated as the first day of the last month and widened to the
                    // day before the same day of the following month by monthEndDate.
                    ss.put("endtime", TimeUtils.formatDate(TimeUtils.parseDate(monthEndDate((String) item.get("monthend")), "yyyy-M-d"), "yyyy-MM-dd"));
                    ss.put("paperid", (String) item.get("paperid"));
                    bookList.add(ss);
                }
            }
            Gson gson = new Gson();
            // With nothing checked this serialises to an empty JSON array, and it is still sent.
            String json = gson.toJson(bookList);
            submitChildOrders(json);
        }
    }

    /**
     * Reads the contact state from the visibility that loadPersonInfo sets, not from preferences.
     */
    private boolean checkPersonInfo() {
        boolean result = true;
        if (noPersonLayout.getVisibility() == View.VISIBLE) {
            result = false;
            ToastUtils.showText(this, "请您填写个人信息");
        }
        return result;
    }

    /**
     * Totals are recomputed before notifying the adapter, so rows redraw with the new
     * pricesum_text.
     */
    final void refreshAfterPaperEdit() {
        paperChanged = true;
        refreshTotal();
        paperAdapter.notifyDataSetChanged();
        paperListView.postInvalidate();
    }

    /**
     * Result codes are 97 for both person and paper changed, 99 for person only, 98 for paper only
     * and 96 for neither. Each intent carries refreshPaper "1". Only the paper cases call
     * setIntent, which adds the checked papers and count.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("refreshPaper", "1");
        if (personChanged && paperChanged) {
            this.setIntent(intent);
            setResult(97, intent);
        } else if (personChanged) {
            setResult(99, intent);
        } else if (paperChanged) {
            this.setIntent(intent);
            setResult(98, intent);
        } else {
            setResult(96, intent);
        }
        finish();
    }

    /**
     * Must run after setContentView. The adapter holds the same paperList instance, so in-place
     * edits show after notifyDataSetChanged.
     */
    private void initViews() {
        orderGoLayout = (RelativeLayout) findViewById(R.id.rl_order_go);
        nameView = (TextView) findViewById(R.id.tv_check_username);
        mobileView = (TextView) findViewById(R.id.tv_check_mobile);
        addressView = (TextView) findViewById(R.id.tv_check_address);
        totalView = (TextView) findViewById(R.id.tv_order_total);
        goView = (TextView) findViewById(R.id.tv_order_go);
        personRelativeLayout = (RelativeLayout) findViewById(R.id.rl_person);
        noPersonLayout = (LinearLayout) findViewById(R.id.ll_no_person);
        personLayout = (LinearLayout) findViewById(R.id.ll_person);
        personImage = (ImageView) findViewById(R.id.iv_person);
        orderLayout = (LinearLayout) findViewById(R.id.rl_order);
        paperListView = (ListView) findViewById(R.id.lv_check);
        paperAdapter = new PaperCheckListAdapter(OrderNewspaperCheckActivity.this, paperList, handler, requestPaperEdit);
        paperListView.setAdapter(paperAdapter);
        paperListView.setOnItemClickListener(new CheckItemClickListener(this));
        personLayout.setOnClickListener(new CheckPersonClickListener(this));
        personImage.setOnClickListener(new CheckPersonClickListener(this));
        orderGoLayout.setOnClickListener(new CheckSubmitClickListener(this));
        refreshTotal();
        loadPersonInfo();
    }

    /**
     * Shows the contact block when the saved JSON is non-empty and parses to a bean, and shows the
     * empty prompt otherwise. That visibility is the flag checkPersonInfo tests. It runs again
     * when a person edit returns 100.
     */
    private void loadPersonInfo() {
        Gson gson = new Gson();
        String jsonString = prefs.getString("get_orderpaper_person_info", "");
        if (jsonString != null && jsonString.length() > 0) {
            OrdernewspaperPersonBean bean = gson.fromJson(jsonString, new CheckPersonTypeToken(this).getType());
            if (bean != null) {
                noPersonLayout.setVisibility(View.GONE);
                personLayout.setVisibility(View.VISIBLE);
                nameView.setText(bean.getName());
                mobileView.setText(maskMobile(bean.getMobile()));
                addressView.setText(bean.getAddress());
            } else {
                personLayout.setVisibility(View.GONE);
                noPersonLayout.setVisibility(View.VISIBLE);
            }
        } else {
            personLayout.setVisibility(View.GONE);
            noPersonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新计算选中报纸的合计金额并刷新提交栏
     */
    private void refreshTotal() {
        // Any state other than "0" makes the order bar visible, but only "1" adds to the sum. For
        // example, two "1" papers with pricesum 12.00 and 8.50 give sum 20.5, shown as
        // "合计：￥20.50". A value that fails to parse is logged and left out of the sum.
        if (paperList.size() > 0) {
            updatePrices();
            double sum = 0;
            boolean isChecked = false;
            for (Map<String, Object> item : paperList) {
                if (!"0".equals((String) item.get("checked"))) {
                    isChecked = true;
                    if ("1".equals((String) item.get("checked"))) {
                        String s = OrderNewspaperMainActivity.formatNumberString((String) item.get("pricesum"), "#.00");
                        try {
                            sum += Double.parseDouble(s);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            if (isChecked) {
                totalView.setText("合计：￥" + OrderNewspaperMainActivity.formatNumber(sum, "0.00"));
                goView.setText("提交订单");
                orderLayout.setVisibility(View.VISIBLE);
            } else {
                orderLayout.setVisibility(View.GONE);
            }
        } else {
            orderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes pricesum with two fixed decimals for totalling, and pricesum_text with "#.##" for
     * display. Items whose state is "0" keep whatever values they had.
     */
    private void updatePrices() {
        for (Map<String, Object> item : paperList) {
            if (!"0".equals((String) item.get("checked"))) {
                double t = OrderNewspaperMainActivity.computeSubtotal((String) item.get("mprice"), (String) item.get("monthnum"), (String) item.get("num"));
                item.put("pricesum", OrderNewspaperMainActivity.formatNumber(t, "0.00"));
                item.put("pricesum_text", "￥" + OrderNewspaperMainActivity.formatNumber(t, "#.##"));
            }
        }
    }


    /**
     * The icon follows darkTitleBar. Back presses go through CheckFinishClickListener.
     */
    @Override
    protected View createLeftButton() {
        ImageView back = new ImageView(this);
        if (darkTitleBar) {
            back.setImageResource(R.drawable.back_white_n);
        } else {
            back.setImageResource(R.drawable.detail_back_n);
        }
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(new CheckFinishClickListener(this));
        return back;
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "填写订单";
    }

    // 两次点击间隔小于 1 秒时返回 true
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        // A zero or negative interval counts as a new click. lastClickTime only moves on accepted
        // clicks, so clicks at 0, 600 and 1100 ms give accepted, fast and accepted.
        if (0 < interval && interval < 1000) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both requests only act on result code 100; any other code leaves state unchanged.
        if (requestCode == requestPersonEdit) {
            if (resultCode == 100) {
                personChanged = true;
                loadPersonInfo();
            }
        } else if (requestCode == requestPaperEdit) {
            if (resultCode == 100) {
                // With code 100, data must be non-null, because getExtras is called on it without
                // a check.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    if (extras.containsKey("paperback")) {
                        NewspaperInfo i = new NewspaperInfo();
                        i = (NewspaperInfo) extras.get("paperback");
                        for (Map<String, Object> item : paperList) {
                            // Papers are matched by papername. Only the first match is updated,
                            // and pricesum is not copied because refreshTotal recomputes it.
                            if (((String) item.get("papername")).equals((String) i.getMap().get("papername"))) {
                                item.put("checked", (String) i.getMap().get("checked"));
                                item.put("num", (String) i.getMap().get("num"));
                                item.put("num_text", (String) i.getMap().get("num_text"));
                                item.put("monthnum", (String) i.getMap().get("monthnum"));
                                item.put("monthnum_text", (String) i.getMap().get("monthnum_text"));
                                item.put("monthbegin", (String) i.getMap().get("monthbegin"));
                                item.put("monthend", (String) i.getMap().get("monthend"));
                                Message msg = new Message();
                                msg.what = messageRefresh;
                                // The refresh goes through handler instead of updating the views
                                // directly here.
                                handler.sendMessage(msg);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The superclass call runs after the merge, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // count must be a decimal string, and "paper1".."paperN" must all be present. paperList is
        // filled before initViews because the adapter and refreshTotal read it.
        int count = Integer.parseInt(extras.getString("count"));
        for (int i = 1; i <= count; i++) {
            NewspaperInfo np = new NewspaperInfo();
            np = (NewspaperInfo) extras.get("paper" + String.valueOf(i));
            // The map inside each NewspaperInfo is stored as is, and later edits change it in
            // place.
            paperList.add(np.getMap());
        }
        setContentView(R.layout.activity_order_newspaper_check);
        initViews();
    }

    /**
     * Fills the given intent rather than replacing this activity's intent. Checked papers are
     * renumbered from paper1 in list order, and count is added only if at least one is checked.
     */
    @Override
    public void setIntent(Intent newIntent) {
        Bundle bundle = new Bundle();
        int index = 0;
        boolean found = false;
        for (Map<String, Object> item : paperList) {
            if ("1".equals((String) item.get("checked"))) {
                found = true;
                index++;
                NewspaperInfo np = new NewspaperInfo();
                np.setMap(item);
                bundle.putSerializable("paper" + String.valueOf(index), np);
            }
        }
        if (found) {
            newIntent.putExtras(bundle);
            newIntent.putExtra("count", String.valueOf(index));
        }
    }
}
