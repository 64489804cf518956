/*
 * Pays a party sign-up fee. A tap on submit sets paying, shows the loading dialog and calls
 * requestPayment, which posts the order to one of two endpoints depending on the WeChat radio
 * button. The Alipay reply then flows to pay and handleAlipayResult, and the WeChat reply goes to
 * WxPayCallback. handleAlipayResult sends a signed verification request whose callback can call
 * onPaySuccess. hideLoading clears paying, so the button works again after any outcome; handler,
 * context and wxApi are package-visible for the helper classes.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.BaseBean;
import com.obrenia.yongpai.fansd.activity.payapply.PayResult;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays the fee of a party sign-up (extras "bmid", "money", "productname") with Alipay (payType
 * "0") or WeChat ("1"). A verified payment returns result 19982, which closes the form and detail
 * screens too.
 */
public class PayWayActivity extends BaseActivity {

    @ViewInject(R.id.payway_name)
    private TextView nameView;
    @ViewInject(R.id.payway_money)
    private TextView moneyView;
    @ViewInject(R.id.payway_wechat)
    private RadioButton wechatButton;
    @ViewInject(R.id.payway_submit)
    private TextView submitButton;
    @ViewInject(R.id.payway_check)
    private TextView checkButton;

    // VerifyCallback 在本包内读取
    Context context;
    /**
     * Built with this activity when the activity is constructed, so its callbacks can reach the
     * activity's methods.
     */
    Handler handler = new PayResultHandler(this);
    IWXAPI wxApi;
    /**
     * Defaults to Alipay ("0") and is overwritten on each request from the radio button.
     */
    String payType = "0";
    /**
     * The submit listener checks it, and hideLoading clears it.
     */
    boolean paying;
    private String bmId;
    private String money;
    private String productName;

    /**
     * Creates the dialog lazily, so the same instance is reused across repeated payments.
     */
    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(this);
        }
        loadingDialog.setMessage("正在支付...");
        loadingDialog.show();
    }

    // 每个结果都会走到这里，之后可以再次支付
    final void hideLoading() {
        // The flag is cleared even when the dialog is already gone, so a failed attempt never
        // blocks the next one.
        paying = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // 向服务器请求支付信息：支付宝返回支付串，微信返回预支付单
    final void requestPayment() {
        // Anything other than the WeChat button being checked counts as Alipay.
        payType = wechatButton.isChecked() ? "1" : "0";
        RequestParams params = new RequestParams();
        // When the user is not logged in, the user id and token are sent as empty strings.
        params.addBodyParameter("userId", prefs.getString("user_id", ""));
        params.addBodyParameter("token", prefs.getString("token", ""));
        params.addBodyParameter("bmid", bmId);
        params.addBodyParameter("money", money);
        params.addBodyParameter("payType", payType);
        params.addBodyParameter("productName", productName);
        if ("0".equals(payType)) {
            httpUtils.send(HttpMethod.POST, "http://api.newsapp.example/news_pay/pay/party_orders_ali",
                    params, new PayInfoCallback(this));
        } else {
            httpUtils.send(HttpMethod.POST, "http://api.newsapp.example/news_pay/pay/party_orders_wx",
                    params, new WxPayCallback(this, wxApi));
        }
    }

    final void pay(String payType, String payInfo) {
        // The Alipay string goes to AlipayPayRunnable on a new thread, keeping the UI thread free
        // while it runs.
        new Thread(new AlipayPayRunnable(this, payInfo)).start();
    }

    final void checkAccount() {
        // The account check also runs on its own thread, through AccountCheckRunnable.
        new Thread(new AccountCheckRunnable(this)).start();
    }

    // 支付宝返回9000后由服务器验证该笔支付
    final void handleAlipayResult(PayResult result, String token) {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", prefs.getString("user_id", ""));
        params.put("token", token);
        params.put("bmid", bmId);
        // Falls back to the device clock in milliseconds when no server time has been stored.
        params.put("globalDateitem", prefs.getString("server_time", System.currentTimeMillis() + ""));
        // The signature covers only the four entries present at this point, because resultStatus
        // and result are added after it.
        params.put("sign", SystemUtils.signParams(params));
        params.put("resultStatus", result.getResultStatus());
        params.put("result", result.getResult());
        httpUtils.send(HttpMethod.POST, "http://api.example/yongpai_api/yh/party_pay_verify",
                HttpHelper.buildParams(params), new VerifyCallback(this));
    }

    final void onPaySuccess() {
        // Result code 19982 is what the calling screens react to; finishing right after delivers
        // it.
        setResult(19982);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payway);
        ViewUtils.inject(this);
        context = this;
        Intent intent = getIntent();
        bmId = intent.getStringExtra("bmid");
        money = intent.getStringExtra("money");
        productName = intent.getStringExtra("productname");
        nameView.setText("" + productName);
        moneyView.setText(money + "元");
        // WeChat SDK handle registered with the configured app id; WxPayCallback receives it.
        wxApi = WXAPIFactory.createWXAPI(this, WeChatConfig.appId);
        submitButton.setOnClickListener(new PaySubmitClickListener(this));
        // The check button uses ConfirmClickListener, separate from the payment flow.
        checkButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "支付方式";
    }

    /**
     * Reply of the payment check.
     */
    public static class TmpJson2 extends BaseBean {
        private int ret;

        public int getRet() {
            return ret;
        }
    }

    /**
     * WeChat prepay order, signed by the server.
     */
    public static class TmpJson3 extends BaseBean {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
