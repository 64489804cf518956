/*
 * Shows the order for review before payment: the papers handed in by the caller, the subscriber's
 * details and the total, and then drives payment. onCreate reads "count" and "paper1".."paperN"
 * NewspaperInfo extras into paperList and an optional "user" map into orderInfo, fills any missing
 * person fields from the cached JSON, and then initViews shows the person block and the total. The
 * confirm button leads through startPay and validateOrder to launchPayActivity. Pay results 98, 99
 * and 97 are forwarded to handler as messages 13, 15 and 12, and 99 carries "rawdata", which
 * submitPayment posts along with the order id and total. The finish methods return 96, 97 or 99,
 * and the first two also report whether the person info was edited.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderNewspaperPrePayActivity extends BaseActivity{
    /**
     * paperDetailCode is the request code for paper details and is also handed to the adapter.
     * payRequestCode is for the pay screen. personRequestCode is matched for person-info edits.
     */
    private final int codeOne = 1;
    private final int codeTwo = 2;
    private final int codeTen = 10;
    private final int personRequestCode = 100;
    private final int paperDetailCode = 101;
    private final int codeHundredTwo = 102;
    private final int payRequestCode = 103;


    /**
     * Holds the person fields plus "orderid" and "totalPrice". If a "user" extra arrives, onCreate
     * replaces this map with that extra's map. While it is empty, the person block is hidden and
     * validateOrder blocks payment.
     */
    private Map<String, Object> orderInfo = new HashMap<String, Object>();
    /**
     * One map per paper, holding keys such as price, monthnum, num, papername, monthbegin,
     * monthend and checked. computePaperPrices writes pricesum and pricesum_text back into each
     * map. The adapter is given this same list, so changes show after notifyDataSetChanged.
     */
    private List<Map<String, Object>> paperList = new ArrayList<Map<String, Object>>();
    private List<Map<String, String>> stringRows = new ArrayList<Map<String, String>>();

    private RelativeLayout goLayout;

    private TextView checkUsername = null;

    private TextView checkMobile = null;

    private TextView checkAddress = null;

    private TextView orderTotal = null;

    private TextView goText = null;

    private RelativeLayout personLayout;
    private LinearLayout orderLayout = null;
    private LinearLayout noPersonLayout;
    private LinearLayout personInfoLayout;
    private ImageView personImage;

    private ListView listView = null;
    private PaperCheckListAdapter adapter = null;

    /**
     * Set when the person screen returns 100, and reported back to the caller by every finish
     * method.
     */
    boolean refreshPerson = false;
    private boolean pendingRefresh = false;

    /**
     * Set to true in startPay and cleared at the end of launchPayActivity.
     */
    boolean payPending = false;

    Handler handler = new PrePayHandler(this);

    final void submitPayment(String rawdata) {

        // The pay type is fixed. The order id and total come from orderInfo, and rawdata comes
        // from the pay screen's 99 result.
        submitBookPaper("支付宝", (String) orderInfo.get("orderid"), (String) orderInfo.get("totalPrice"), rawdata);
    }

    private void submitBookPaper(String payType, String orderId, String price, String rawdata) {
        final Map<String, String> parameterMap = new HashMap<String, String>();
        parameterMap.put("token", prefs.getString("token", ""));
        parameterMap.put("userId", prefs.getString("user_id", ""));
        parameterMap.put("orderid", orderId);
        parameterMap.put("price", price);
        parameterMap.put("globalDateitem", prefs.getString("server_time", "" + System.currentTimeMillis()));
        // The signature covers token, userId, orderid, price and globalDateitem, while type and
        // rawdata are added afterwards and so are not signed.
        String sign = SystemUtils.signParams(parameterMap);
        parameterMap.put("sign", sign);
        parameterMap.put("type", payType);
        parameterMap.put("rawdata", rawdata);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/app_api/yh/book_paper",
                HttpHelper.buildParams(parameterMap), new PrePayResultCallBack(this));
    }

    /**
     * 打开报纸
     */
    final void openPaperDetail(String positionStr) {
        // positionStr is an index into paperList. A non-numeric string or an index outside the
        // list throws.
        int position = Integer.parseInt(positionStr);
        NewspaperInfo newspaperInfo = new NewspaperInfo();
        newspaperInfo.setMap(paperList.get(position));
        newspaperInfo.getMap().put("mprice", newspaperInfo.getMap().get("price"));
        // The yearly price is twelve times the monthly price as a string, so a price of "1.5"
        // gives "18.0". A non-numeric price throws NumberFormatException.
        newspaperInfo.getMap().put("yprice", String.valueOf(12.0 * Double.parseDouble((String)newspaperInfo.getMap().get("price"))));
        Intent intent = new Intent(this, OrderNewpaperOrderBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("paper", newspaperInfo);
        intent.putExtras(bundle);

        startActivityForResult(intent, paperDetailCode);
    }

    private String maskMobile(String mobileString) {
        // Keeps the first three and last four characters and puts "***" between them, so
        // "13812345678" becomes "138***5678". Input shorter than seven characters is returned
        // unchanged, and a null argument throws here.
        if (mobileString.length() >= 7) {
            mobileString = mobileString.substring(0, 3) + "***" + mobileString.substring(mobileString.length() - 4, mobileString.length());
        }
        return mobileString;
    }

    /**
     * 返回
     */
    final void finishWithPersonRefresh() {
        // Returns result 96 with "refreshPerson" set to "1" or "0", so the caller knows whether to
        // reload its own person data.
        Intent intent = new Intent();
        if (refreshPerson == true) {
            intent.putExtra("refreshPerson", "1");
        } else {
            intent.putExtra("refreshPerson", "0");
        }

        setResult(96, intent);
        finish();
    }

    /**
     * 返回
     */
    final void finishWithRefresh() {
        // Same as finishWithPersonRefresh, but with result 97.
        Intent intent = new Intent();
        if (refreshPerson == true) {
            intent.putExtra("refreshPerson", "1");
        } else {
            intent.putExtra("refreshPerson", "0");
        }

        setResult(97, intent);
        finish();
    }
    /**
     * 返回
     */
    final void finishAfterPay() {
        Intent intent = new Intent();
        if (refreshPerson == true) {
            // The overridden setIntent fills this intent with the checked papers and a count.
            // Result 99 is set only when the person info was edited. Otherwise no result is set
            // and the caller receives the default cancelled result.
            setIntent(intent);
            setResult(99, intent);
        }
        //直接关闭
        finish();
    }

    /**
     * 支付
     */
    final void startPay() {
        // Payment starts only when validateOrder passes; each failed check shows its own toast.
        if (validateOrder()) {
            payPending = true;
            launchPayActivity();
        }
    }

    private void launchPayActivity() {
        Intent intent = new Intent(this, OrderNewspaperPayActivity.class);
        // productDetail is the readable order text from buildProductDetail. The pay screen is
        // given money and orderid directly from orderInfo.
        intent.putExtra("productDetail", buildProductDetail());
        intent.putExtra("money", (String) orderInfo.get("totalPrice"));
        intent.putExtra("orderid", (String)orderInfo.get("orderid"));

        startActivityForResult(intent, payRequestCode);
        // startActivityForResult returns at once, so payPending is true only while this method
        // runs.
        payPending = false;
    }

    private boolean validateOrder() {
        // The visibility of the no-person block serves as the record of whether any person info
        // has been loaded, so loadPersonInfo and initViews must keep it in step with orderInfo.
        if (noPersonLayout.getVisibility() == View.VISIBLE) {
            ToastUtils.showText(this, "请您填写个人信息");
            return false;
        }

        if (orderInfo.isEmpty()) {
            ToastUtils.showText(this, "未获取到订单总价");
            return false;
        }
        if (!isTotalPositive()) {
            ToastUtils.showText(this, "订单总价不能为0");
            return false;
        }
        return true;
    }

    private boolean isTotalPositive() {
        // A missing or non-numeric totalPrice throws inside the try and gives false, and so does
        // "0.00". Only a value such as "12.5" returns true.
        try {
            if (Double.parseDouble((String) orderInfo.get("totalPrice")) > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 修改后重新计算订单
     */
    final void refreshOrderList() {
        // Recomputes every subtotal and the total after a paper in the shared list has been
        // edited, then redraws the list.
        pendingRefresh = true;
        //重新计算总价和显示
        updateOrderSummary();
        adapter.notifyDataSetChanged();
        listView.postInvalidate();
    }

    private void initViews() {
        goLayout = (RelativeLayout) this.findViewById(R.id.rl_order_go);

        checkUsername = (TextView) this.findViewById(R.id.tv_check_username);
        checkMobile = (TextView) this.findViewById(R.id.tv_check_mobile);
        checkAddress = (TextView) this.findViewById(R.id.tv_check_address);

        orderTotal = (TextView) this.findViewById(R.id.tv_order_total);
        goText = (TextView) this.findViewById(R.id.tv_order_go);
        personLayout = (RelativeLayout) this.findViewById(R.id.rl_person);
        noPersonLayout = (LinearLayout) this.findViewById(R.id.ll_no_person);
        personInfoLayout = (LinearLayout) this.findViewById(R.id.ll_person);
        personImage = (ImageView) this.findViewById(R.id.iv_person);

        orderLayout = (LinearLayout) this.findViewById(R.id.rl_order);
        listView = (ListView) this.findViewById(R.id.lv_check);
        // The adapter shares paperList and handler, and it receives paperDetailCode to use when it
        // reports a paper tap.
        adapter = new PaperCheckListAdapter(this, paperList, handler,  paperDetailCode);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PrePayItemClickListener(this));

        personInfoLayout.setOnClickListener(new PrePayAddressClickListener(this));
        personImage.setOnClickListener(new PrePayAddressClickListener(this));
        goLayout.setOnClickListener(new PrePayConfirmClickListener(this));

        // orderInfo is already filled by onCreate at this point, so the person block shows the
        // "user" extra or the cached values.
        if (!orderInfo.isEmpty()) {
            checkUsername.setText((String)orderInfo.get("name"));
            checkMobile.setText(maskMobile((String)orderInfo.get("mobile")));
            checkAddress.setText((String)orderInfo.get("address"));
            noPersonLayout.setVisibility(View.GONE);
            personInfoLayout.setVisibility(View.VISIBLE);
        } else {
            personInfoLayout.setVisibility(View.GONE);
            noPersonLayout.setVisibility(View.VISIBLE);
        }

        //重新计算总价和显示
        updateOrderSummary();
    }

    /**
     * 读取个人信息
     */
    private void loadPersonInfo() {
        // Unlike fillMissingPersonInfo, this overwrites the person fields with the cached values,
        // because it runs after the person screen has saved a new record. orderid and totalPrice
        // are left untouched.
        Gson gson = new Gson();
        String json = prefs.getString("get_orderpaper_person_info", "");

        if (json != null && json.length() > 0) {
            OrdernewspaperPersonBean personBean = (OrdernewspaperPersonBean) gson.fromJson(json, new PrePayPersonTypeToken(this).getType());
            if (personBean != null) {
                orderInfo.put("name", personBean.getName());
                orderInfo.put("mobile", personBean.getMobile());
                orderInfo.put("phone", personBean.getPhone());
                orderInfo.put("city", personBean.getCity());
                orderInfo.put("address", personBean.getAddress());

                noPersonLayout.setVisibility(View.GONE);
                personInfoLayout.setVisibility(View.VISIBLE);
                checkUsername.setText(personBean.getName());
                checkMobile.setText(maskMobile(personBean.getMobile()));
                checkAddress.setText(personBean.getAddress());
            } else {
                personInfoLayout.setVisibility(View.GONE);
                noPersonLayout.setVisibility(View.VISIBLE);
            }
        } else {
            personInfoLayout.setVisibility(View.GONE);
            noPersonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 读取个人信息
     */
    private void fillMissingPersonInfo() {
        // Fills only keys that are missing or null, so values from the "user" extra win over the
        // cache. It touches only the map, so it can run before setContentView.
        Gson gson = new Gson();
        String json = prefs.getString("get_orderpaper_person_info", "");

        if (json != null && json.length() > 0) {
            OrdernewspaperPersonBean personBean = (OrdernewspaperPersonBean) gson.fromJson(json, new PrePayPersonBeanToken(this).getType());
            if (personBean != null) {
                if (orderInfo.get("name") == null && personBean.getName() != null) {
                    orderInfo.put("name", personBean.getName());
                }
                if (orderInfo.get("mobile") == null && personBean.getMobile() != null) {
                    orderInfo.put("mobile", personBean.getMobile());
                }
                if (orderInfo.get("phone") == null && personBean.getPhone() != null) {
                    orderInfo.put("phone", personBean.getPhone());
                }
                if (orderInfo.get("city") == null && personBean.getCity() != null) {
                    orderInfo.put("city", personBean.getCity());
                }
                if (orderInfo.get("address") == null && personBean.getAddress() != null) {
                    orderInfo.put("address", personBean.getAddress());
                }
            }
        }
    }

    private void updateOrderSummary() {
        // An empty paperList hides the order bar, so the total and the pay text appear only when
        // at least one paper is present.
        if (paperList.size() > 0) {
            computePaperPrices();
            int i = 0;
            double total = 0;
            boolean hasItem = false;
            for (Map<String, Object> paper : paperList) {
                ++i;
                // The subtotals are first reformatted with "#.00" and then summed. An item that
                // fails to parse adds nothing but still counts as present. For example, pricesums
                // "36.00" and "18.00" give a total of 54.0, which is formatted with "0.00".
                String priceSum = (String)paper.get("pricesum");
                priceSum = OrderNewspaperMainActivity.formatNumberString(priceSum, "#.00");
                try {
                    total += Double.parseDouble(priceSum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hasItem = true;
            }
            if (hasItem) {
                orderTotal.setText("合计：￥" + OrderNewspaperMainActivity.formatNumber(total, "0.00"));
                goText.setText("直接支付");
                orderLayout.setVisibility(View.VISIBLE);
            } else {
                orderLayout.setVisibility(View.GONE);
            }
        } else {
            orderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each subtotal comes from the paper's monthly price, month count and copy count. It is stored
     * twice: "pricesum" with the "0.00" pattern, which updateOrderSummary adds up, and
     * "pricesum_text" with the "#.##" pattern behind the yuan sign.
     */
    private void computePaperPrices() {
        for (Map<String, Object> paper : paperList) {
            String price = (String)paper.get("price");
            String duration = (String)paper.get("monthnum");
            String num = (String)paper.get("num");
            double subtotal = OrderNewspaperMainActivity.computeSubtotal(price, duration, num);
            paper.put("pricesum", OrderNewspaperMainActivity.formatNumber(subtotal, "0.00"));
            paper.put("pricesum_text", "￥" + OrderNewspaperMainActivity.formatNumber(subtotal, "#.##"));
        }
    }

    private String buildProductDetail() {
        // The person and order text comes first, followed by one clause per paper ending in a
        // full-width semicolon. The start and end months are parsed as "yyyy-M-d" and rewritten as
        // year and month only.
        String detail = "";
        detail = detail + buildPersonDetail();

        for (Map<String, Object> paper : paperList) {
            detail = detail + "订阅" + (String)paper.get("papername") + ",";
            detail = detail + (String) paper.get("num") + "份,";
            detail = detail + (String)paper.get("monthnum") + "个月,";
            detail = detail + "月价:" + (String) paper.get("price") + "元,";
            String startMonth = (String)paper.get("monthbegin");
            String endMonth = (String)paper.get("monthend");
            startMonth = TimeUtils.formatDate(TimeUtils.parseDate(startMonth, "yyyy-M-d"), "yyyy年M月");
            endMonth = TimeUtils.formatDate(TimeUtils.parseDate(endMonth, "yyyy-M-d"), "yyyy年M月");
            detail = detail + "从" + startMonth + "到" + endMonth + "；";
        }
        return detail;
    }

    private String buildPersonDetail() {
        String detail = "";
        // Person fields that are null are left out. The order id and total are always appended,
        // and string concatenation prints "null" when either one is absent.
        if (orderInfo.get("name") != null) {
            detail = detail + "订报人:" + (String) orderInfo.get("name") + ",";
        }
        if (orderInfo.get("mobile") != null) {
            detail = detail + "手机:" + (String) orderInfo.get("mobile") + ",";
        }
        if (orderInfo.get("phone") != null) {
            detail = detail + "固话:" + (String) orderInfo.get("phone") + ",";
        }
        if (orderInfo.get("city") != null) {
            detail = detail + "地区:" + (String) orderInfo.get("city") + ",";
        }
        if (orderInfo.get("address") != null) {
            detail = detail + "地址:" + (String) orderInfo.get("address") + ",";
        }
        detail = detail + "订单号:" + (String) orderInfo.get("orderid") + ",";
        detail = detail + "共支付:" + (String) orderInfo.get("totalPrice") + "元.";
        return detail;
    }

    @Override
    protected View createLeftButton() {
        // The back icon follows darkTitleBar, and tapping it goes to PrePayCloseClickListener.
        ImageView icon = new ImageView(this);

        if (this.darkTitleBar) {
            icon.setImageResource(R.drawable.back_white_n);
        } else {
            icon.setImageResource(R.drawable.detail_back_n);
        }
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setOnClickListener(new PrePayCloseClickListener(this));

        return icon;
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "填写订单";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the result code returned by the person screen's finishWithSuccess. For the pay
        // screen, 98, 97 and 99 are forwarded to handler as messages 13, 12 and 15. For 99, data
        // must be present, because "rawdata" is read from it. super is called after the custom
        // handling.
        if (requestCode == personRequestCode) {
            //需要刷新个人信息
            if (resultCode == 100) {
                refreshPerson = true;
                loadPersonInfo();
            }
        } else if (requestCode == payRequestCode) {
            if (resultCode == 98) {
                Message message = new Message();
                message.what = 13;
                handler.sendMessage(message);
            } else if (resultCode == 99) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                String rawdata = data.getStringExtra("rawdata");
                bundle.putString("rawdata", rawdata);
                message.setData(bundle);
                message.what = 15;
                handler.sendMessage(message);
            }else if (resultCode == 97) {
                Message message = new Message();
                message.what = 12;
                handler.sendMessage(message);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // "count" must be present as a numeric string, or parseInt throws. Papers are read from
        // "paper1" up to "paperN", counting from 1, and each one's map is added in that order.
        int count = Integer.parseInt(bundle.getString("count"));
        for (int i = 1; i <= count; ++i) {
            NewspaperInfo newspaperInfo = new NewspaperInfo();
            newspaperInfo = (NewspaperInfo) bundle.get("paper" + String.valueOf(i));
            paperList.add(newspaperInfo.getMap());
        }
        if (bundle.containsKey("user")) {
            NewspaperInfo newspaperInfo = new NewspaperInfo();
            newspaperInfo = (NewspaperInfo) bundle.get("user");
            orderInfo = newspaperInfo.getMap();
        }
        // The data steps come before setContentView and initViews, because initViews reads
        // paperList and orderInfo to fill the views.
        fillMissingPersonInfo();

        setContentView(R.layout.activity_order_newspaper_check);
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // This fills the given intent rather than replacing the activity's own intent. Only papers
        // with checked equal to "1" are added, renumbered from 1, together with "count". For
        // example, checked, unchecked, checked gives "paper1", "paper2" and count "2". With
        // nothing checked, the intent gets no extras.
        Bundle bundle = new Bundle();
        boolean hasCheckedPaper = false;
        int i = 0;
        for(Map<String, Object> map : paperList) {
            if ("1".equals((String)map.get("checked"))) {
                hasCheckedPaper = true;
                ++i;
                NewspaperInfo newspaperInfo = new NewspaperInfo();
                newspaperInfo.setMap(map);
                bundle.putSerializable("paper" + String.valueOf(i), newspaperInfo);
            }
        }
        if (hasCheckedPaper) {
            newIntent.putExtras(bundle);
            newIntent.putExtra("count", String.valueOf(i));
        }
    }

}
