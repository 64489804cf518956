/*
 * Holds the pay screen's shared state for subclasses: the three extras read in onCreate, the
 * chosen pay type, and a paying flag that submitPay checks. The pay button's clicks go to
 * PayCheckClickListener. pay either stops with a warning when the order string is empty or hands
 * the string to PayRunnable on a new thread.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.fansd.activity.payapply.PayResult;

import io.dcloud.H55BDF6BE.R;

/**
 * 支付页面：显示金额和支付方式（支付宝、微信）。点击支付后子类向服务器请求支付订单
 * (startPayRequest)，再用 pay 调起支付宝；支付结果经 handler 回到 onPayResult（成功）、
 * onPayQueryResult（确认中）或 onPayCancel（失败或取消）。
 * The caller passes the extras "orderid", "money" and "productDetail".
 */
public abstract class PayBaseActivity extends BaseActivity {
    /**
     * Static, so the one-second window spans every instance of this activity in the process.
     */
    private static long lastClickTime = 0;
    String orderId;
    String money;
    String productDetail;
    // 支付方式：0 支付宝，1 微信
    String payType = "0";
    String payMode;
    /**
     * While true, submitPay returns at once; pay with an empty order and onPayFailed set it back
     * to false.
     */
    boolean paying = false;
    Handler handler = new PayResultHandler(this);
    private RadioButton wechatButton;

    public abstract void onPayResult(PayResult result);

    public abstract void onPayQueryResult(PayResult result);

    public abstract void onPayCancel();

    protected abstract void startPayRequest();

    // 两次点击间隔小于 1 秒时返回 true
    boolean isRepeatClick() {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        // The interval must be positive. A click 400 ms after the last accepted one returns true
        // and leaves lastClickTime unchanged; one 1500 ms after, or the first click with
        // lastClickTime 0, returns false and records the time.
        if (0 < interval && interval < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    // 按界面上选中的支付方式支付（调用方传入 ""）
    void submitPay(String type) {
        if (paying) {
            return;
        }
        // The radio button, not the argument, decides payType, so an unchecked WeChat button means
        // "0", before the subclass request starts.
        payType = wechatButton.isChecked() ? "1" : "0";
        startPayRequest();
    }

    /**
     * 用服务器生成的订单信息调起支付宝
     */
    void pay(String orderInfo) {
        // TextUtils.isEmpty treats null and "" alike, so either one clears paying and shows the
        // warning instead of starting payment.
        if (TextUtils.isEmpty(orderInfo)) {
            paying = false;
            new AlertDialog.Builder(this).setTitle("警告").setMessage("未获取到支付订单")
                    .setPositiveButton("确定", new PayCloseClickListener(this)).show();
            return;
        }
        // The payment call runs off the main thread.
        new Thread(new PayRunnable(this, orderInfo)).start();
    }

    /**
     * 支付失败或取消
     */
    void onPayFailed() {
        paying = false;
        onPayCancel();
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "支付";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as null, and money would then show as ¥null.
        orderId = getIntent().getStringExtra("orderid");
        money = getIntent().getStringExtra("money");
        productDetail = getIntent().getStringExtra("productDetail");
        setContentView(R.layout.activity_order_newspaper_pay);
        ((TextView) findViewById(R.id.tv_pay_money)).setText("¥" + money);
        // Looked up here; submitPay reads it, so it must not be called before onCreate.
        wechatButton = (RadioButton) findViewById(R.id.rb_pay_wechat);
        findViewById(R.id.btn_pay).setOnClickListener(new PayCheckClickListener(this));
    }
}
