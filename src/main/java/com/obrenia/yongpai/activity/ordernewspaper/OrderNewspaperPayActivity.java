/*
 * Pays for a newspaper order on top of PayBaseActivity, whose inherited fields (orderId, money,
 * payType, payMode, productDetail, paying, loadingDialog) it reads and sets. startPayRequest asks
 * the payment service to create an Alipay or WeChat order according to payType. The SDK callbacks
 * serialise the outcome and post it to payHandler with what codes 1, 6 or 2. submitPayment records
 * the booking with the raw payment JSON. The finish methods report to the caller with result codes
 * 97, 98 or 99, where 99 also carries rawdata.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrenia.yongpai.fansd.activity.Party.WeChatConfig;
import com.obrenia.yongpai.fansd.activity.Party.WxPayCallback;
import com.obrenia.yongpai.fansd.activity.payapply.PayResult;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;
import java.util.Map;

public class OrderNewspaperPayActivity extends PayBaseActivity {
    /**
     * Shared by both dialogs; each show replaces the previous reference.
     */
    private AlertDialog.Builder dialogBuilder;
    Dialog dialog;
    Handler payHandler = new PayActivityHandler(this);

    /**
     * The signature covers token, userId, orderid, price and globalDateitem; type and rawdata are
     * added after signing and are not covered. The callback keeps rawData for what it does next.
     */
    private void submitPayment(String payMethod, String orderId, String money, String rawData) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", prefs.getString("token", ""));
        paramsMap.put("userId", prefs.getString("user_id", ""));
        paramsMap.put("orderid", orderId);
        paramsMap.put("price", money);
        paramsMap.put("globalDateitem", prefs.getString("server_time", "" + System.currentTimeMillis()));
        paramsMap.put("sign", SystemUtils.signParams(paramsMap));
        paramsMap.put("type", payMethod);
        paramsMap.put("rawdata", rawData);
        PayRequestCallback callback = new PayRequestCallback(this, rawData);
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.newsapp.example/news_api/yh/book_paper",
                HttpHelper.buildParams(paramsMap), callback);
    }

    /**
     * Not cancelable, so the only way out is the OK button, which gets rawData through
     * PayRetryClickListener. The width is 4/5 of the screen, so 1080 px gives 864 px.
     */
    void showWaitingDialog(final String rawData) {
        dialogBuilder = new AlertDialog.Builder(this);
        dialog = dialogBuilder.show();
        // 对话框不可取消
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(R.layout.commondialog);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (SystemUtils.getScreenWidth(this) * 4 / 5);
        dialog.getWindow().setAttributes(lp);
        TextView tv_title = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        TextView tv_info = (TextView) dialog.getWindow().findViewById(R.id.tv_info);
        tv_title.setText("等待支付结果确认");
        tv_info.setText("因为支付渠道原因或者系统原因还在等待支付结果确认,请关注支付结果！");
        LinearLayout ll_info = (LinearLayout) dialog.getWindow().findViewById(R.id.ll_info);
        LinearLayout ll_info_blank = (LinearLayout) dialog.getWindow().findViewById(R.id.ll_info_blank);
        ll_info.setVisibility(View.VISIBLE);
        ll_info_blank.setVisibility(View.GONE);

        Button btnOk = (Button) dialog.getWindow().findViewById(R.id.btn_ok);
        Button btnCancel = (Button) dialog.getWindow().findViewById(R.id.btn_cancel);
        btnOk.setText("确定");
        // Hidden, so the single OK button is the only action.
        btnCancel.setVisibility(View.GONE);
        btnCancel.setText("");

        btnOk.setOnClickListener(new PayRetryClickListener(OrderNewspaperPayActivity.this, rawData));
    }

    final void payByAlipay(String rawData) {
        // Uses the inherited orderId and money, with the Alipay label sent as type.
        submitPayment("支付宝", orderId, money, rawData);
    }

    /**
     * Returns result 99 and hands the raw payment JSON back to the caller.
     */
    final void finishWithRawData(String rawData) {
        Intent intent = new Intent();
        intent.putExtra("rawdata", rawData);
        this.setIntent(intent);
        setResult(99, intent);
        finish();
    }

    final void finishWithPaid() {
        Intent intent = new Intent();
        this.setIntent(intent);
        setResult(97, intent);
        finish();
    }

    final void finishWithPending() {
        Intent intent = new Intent();
        this.setIntent(intent);
        setResult(98, intent);
        finish();
    }

    /**
     * Also not cancelable. "继续支付" (continue paying) runs PayDialogCancelListener, and "放弃付款"
     * (abandon payment) runs PayDialogConfirmListener.
     */
    final void showAbandonDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        dialog = dialogBuilder.show();
        // 对话框不可取消
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(R.layout.commondialog);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (SystemUtils.getScreenWidth(this) * 4 / 5);
        dialog.getWindow().setAttributes(lp);
        TextView tv_title = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        TextView tv_info = (TextView) dialog.getWindow().findViewById(R.id.tv_info);
        tv_title.setText("确认要放弃付款？");
        LinearLayout ll_info = (LinearLayout) dialog.getWindow().findViewById(R.id.ll_info);
        LinearLayout ll_info_blank = (LinearLayout) dialog.getWindow().findViewById(R.id.ll_info_blank);
        tv_info.setText("");
        ll_info.setVisibility(View.GONE);
        ll_info_blank.setVisibility(View.VISIBLE);

        Button btnOk = (Button) dialog.getWindow().findViewById(R.id.btn_ok);
        Button btnCancel = (Button) dialog.getWindow().findViewById(R.id.btn_cancel);
        btnOk.setText("继续支付");
        btnCancel.setText("放弃付款");

        btnOk.setOnClickListener(new PayDialogCancelListener(OrderNewspaperPayActivity.this));
        btnCancel.setOnClickListener(new PayDialogConfirmListener(OrderNewspaperPayActivity.this));
    }


    @Override
    public void onPayResult(PayResult result) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        String jsonString = gson.toJson(result);
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("rawdata", jsonString);
        msg.setData(bundle);
        // Code 1 marks a direct pay result, and onPayQueryResult uses 6 for a query result; both
        // carry the JSON under "rawdata".
        msg.what = 1;
        payHandler.sendMessage(msg);
    }

    @Override
    public void onPayQueryResult(PayResult result) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        String jsonString = gson.toJson(result);
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("rawdata", jsonString);
        msg.setData(bundle);
        msg.what = 6;
        payHandler.sendMessage(msg);
    }

    /**
     * Cancellation posts code 2 with no data.
     */
    @Override
    public void onPayCancel() {
        Message msg = new Message();
        msg.what = 2;
        payHandler.sendMessage(msg);
    }

    /**
     * 请求服务器生成支付订单
     */
    @Override
    protected void startPayRequest() {
        // Sets paying and shows the loading dialog before either request is sent. payType "0" is
        // Alipay with PayNewRequestCallback, and "1" is WeChat with a WXAPI built from
        // WeChatConfig.appId. Any other value sends nothing.
        paying = true;
        loadingDialog = new CustomProgressDialog(this);
        loadingDialog.show();
        RequestParams pp = new RequestParams();
        pp.addBodyParameter("userId", prefs.getString("user_id", ""));
        pp.addBodyParameter("token", prefs.getString("token", ""));
        pp.addBodyParameter("type", payMode);
        pp.addBodyParameter("money", money);
        if ("0".equals(payType) /* 阿里支付宝 */) {
            pp.addBodyParameter("payType", payType);
            pp.addBodyParameter("productName", "支付甬派订报订单");
            pp.addBodyParameter("productDetail", productDetail);
            RequestCallBack<String> callback = new PayNewRequestCallback(this);
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    "http://api.newsapp.example/news_pay/" + "/pay/generate_orders_ali",
                    pp,
                    callback
            );
        } else if ("1".equals(payType)) {
            pp.addBodyParameter("body", productDetail);
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    "http://api.newsapp.example/news_pay/" + "/pay/generate_orders_wx",
                    pp,
                    new WxPayCallback(this, WXAPIFactory.createWXAPI(this, WeChatConfig.appId))
            );
        }
    }

    /**
     * payMode is set after super.onCreate and later sent as "type" by startPayRequest.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置支付模式
        payMode = "0";
    }
}
