/*
 * Profile editing screen: it shows the stored real name, a masked ID number and a masked phone,
 * fetches an SMS verification code, and submits the edits with that code. Taps start
 * IdentifyCodeTask and UpdateInfoTask on new threads. requestIdentifyCode and updateInfoSafe post
 * the requests, and the replies go to IdentifyCodeCallback and UserInfoUpdateCallback, each
 * holding this screen. startCountdown registers countdownReceiver for the ticker's broadcast
 * action and sets codeRequested, so onDestroy unregisters it once. Fields that still contain ****
 * count as unedited, and the stored values are sent instead.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.CountdownTicker;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.obrenia.yongpai.zhukun.Model.GbxxUser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;
import java.util.Map;

public class UserInfoSettingActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.et_true_name)
    EditText trueNameEdit;
    @ViewInject(R.id.et_id_card)
    EditText idCardEdit;
    @ViewInject(R.id.et_phone_number)
    EditText phoneEdit;
    @ViewInject(R.id.et_identify_code)
    EditText identifyCodeEdit;

    @ViewInject(R.id.btn_get_identify_code)
    Button getCodeButton;
    @ViewInject(R.id.btn_get_identify_code_grey)
    Button getCodeGreyButton;

    private String trueName;
    private String idCard;
    private String mobile;
    private String identifyCode;

    /**
     * Seconds left before a new code may be requested; startCountdown sets it to 60.
     */
    long countdownSeconds;
    private CountdownTicker ticker;
    /**
     * True while countdownReceiver is registered.
     */
    boolean codeRequested = false;

    /**
     * Shared by the commit and code buttons, so a tap on one also throttles the other within 2000
     * ms.
     */
    private long lastClickTime;

    BroadcastReceiver countdownReceiver = new CountdownReceiver(this);

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "个人信息";
    }

    @OnClick({R.id.btn_setting_commit, R.id.btn_get_identify_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击了提交按钮
            case R.id.btn_setting_commit:
                onCommitClick();
                break;

            // 点击获取验证码
            case R.id.btn_get_identify_code:
                onGetIdentifyCodeClick();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_account);
        ViewUtils.inject(this);
        showUserInfo();
        // Replaces the inherited client with one using a 10,000 ms timeout and a user agent built
        // from system info.
        httpUtils = new HttpUtils(10000, SystemUtils.getSystemInfo(this));
        //每1000毫秒（1秒）执行一次
        ticker = new CountdownTicker(this, "ACCOUNTSETTINGACTIVITY.VALIDATE");
    }

    @Override
    protected void onDestroy() {
        // Stopped on every exit. The receiver is unregistered only when it was registered, since
        // Android throws on unregistering an unknown receiver.
        ticker.stop();
        if (codeRequested) {
            unregisterReceiver(countdownReceiver);
            codeRequested = false;
        }
        super.onDestroy();
    }

    private void showUserInfo() {
        trueName = prefs.getString("true_name", "");
        idCard = prefs.getString("id_card", "");
        mobile = prefs.getString("mobile", "");

        // 身份证号处理
        if (idCard.length() > 5) {
            // Keeps the first and last characters and stars the rest, e.g. 123456 becomes 1****6;
            // five characters or fewer are not shown.
            StringBuilder sb = new StringBuilder();
            sb.append(idCard.charAt(0));
            for (int i = 1; i < idCard.length() - 1; i++) {
                sb.append("*");
            }
            sb.append(idCard.charAt(idCard.length() - 1));
            idCardEdit.setText(sb.toString());
        }
        // 手机号处理
        if (mobile.length() >= 11) {
            // Keeps characters 1–3 and 8–11, e.g. 12345678901 becomes 123****8901; shorter values
            // are not shown and extra characters are dropped.
            String mobile2 = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            phoneEdit.setText(mobile2);
        }
        trueNameEdit.setText(trueName);
    }


    /**
     * Stores the name, ID and phone fields as last set by updateInfoSafe or showUserInfo, plus the
     * returned user's card details. It writes empty strings when no user is given, then closes the
     * screen.
     */
    final void saveUserInfo(GbxxUser gbxxUser) {
        prefs.put("id_card", idCard);
        prefs.put("true_name", trueName);
        prefs.put("mobile", mobile);
        if (gbxxUser != null) {
            try {
                // A failure here is only printed; keys already written stay.
                prefs.put("gbxx_card_no", gbxxUser.getCardNo());
                prefs.put("gbxx_user_name", gbxxUser.getUserName());
                prefs.put("gbxx_user_department", gbxxUser.getDepartment());
                prefs.put("gbxx_user_positon", gbxxUser.getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            prefs.put("gbxx_card_no", "");
            prefs.put("gbxx_user_name", "");
            prefs.put("gbxx_user_department", "");
            prefs.put("gbxx_user_positon", "");
        }
        finish();
    }

    private void onCommitClick() {
        // Validation runs first. Then a tap within 2000 ms of the last one is refused and also
        // resets the window: with taps at 0, 1500 and 3000 ms, the last two are refused because
        // each comes 1500 ms after the one before.
        long millis = System.currentTimeMillis();
        if (validateForm()) {
            if ((millis - lastClickTime) > 2000L) {
                lastClickTime = millis;
                if (SystemUtils.isNetworkAvailable(this)) {
                    loadingDialog.setMessage("正在提交数据");
                    loadingDialog.show();
                    // UpdateInfoTask runs off the main thread; the loading dialog is shown first.
                    new Thread(new UpdateInfoTask(this)).start();
                } else {
                    ToastUtils.showResId(this, R.string.toast_error_network);
                }
            } else {
                ToastUtils.showResId(UserInfoSettingActivity.this, R.string.toast_click_frequently);
                lastClickTime = millis;
            }
        }
    }

    /**
     * Checks in order and toasts only the first problem; the ID number is not required.
     */
    private boolean validateForm() {
        if (trueNameEdit.getText().toString().equals("")) {
            ToastUtils.showText(UserInfoSettingActivity.this, "请填写姓名");
            return false;
        }
        if (phoneEdit.getText().toString().equals("")) {
            ToastUtils.showText(UserInfoSettingActivity.this, "请填写手机号");
            return false;
        }
        if (!isPhoneValid()) {
            ToastUtils.showText(UserInfoSettingActivity.this, "手机号有误");
            return false;
        }
        if (identifyCodeEdit.getText().toString().equals("")) {
            ToastUtils.showText(UserInfoSettingActivity.this, "请填写验证码");
            return false;
        }
        return true;
    }

    private void onGetIdentifyCodeClick() {
        // Same 2000 ms guard as commit, using the shared lastClickTime.
        long millis = System.currentTimeMillis();
        // 验证手机号
        if (!isPhoneValid()) {
            ToastUtils.showText(UserInfoSettingActivity.this, "输入的手机号有误");
        }


        if ((millis - lastClickTime) > 2000L) {
            lastClickTime = millis;
            if (SystemUtils.isNetworkAvailable(this)) {
                // The grey copy stands in for the button while the request is pending.
                getCodeButton.setVisibility(View.GONE);
                getCodeGreyButton.setVisibility(View.VISIBLE);
                new Thread(new IdentifyCodeTask(this)).start();
            } else {
                ToastUtils.showResId(this, R.string.toast_error_network);
            }
        } else {
            ToastUtils.showResId(UserInfoSettingActivity.this, R.string.toast_click_frequently);
            lastClickTime = millis;
        }
    }

    /**
     * 验证手机号（当前总是视为有效）
     *
     * @return true
     */
    private boolean isPhoneValid() {
        return true;
    }


    /**
     * If the phone field still shows the masked number, the stored mobile is sent instead.
     * username and globalDateitem (the last server time from preferences, or the device clock when
     * none is stored) are signed by SystemUtils.signParams. sign is added afterwards so it is not
     * part of its own input.
     */
    final void requestIdentifyCode() {
        // 验证手机号
        if (!isPhoneValid()) {
            ToastUtils.showText(UserInfoSettingActivity.this, "您输入的手机号有误，请重新输入。");
        } else {
            String username;
            if (!phoneEdit.getText().toString().contains("****")) {
                username = phoneEdit.getText().toString();
            } else {
                username = mobile;
            }

            Map<String, String> params = new HashMap<>();
            params.put("username", username);

            String globalDateitem = prefs.getString("server_time", System.currentTimeMillis() + "");
            params.put("globalDateitem", globalDateitem);
            String sign = SystemUtils.signParams(params);
            params.put("sign", sign);

            Log.e("Tag", "http://api.news.example/yongpai_api/yh/get_identifying_code?username=" + username);
            httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.news.example/yongpai_api/yh/get_identifying_code",
                    HttpHelper.buildParams(params), new IdentifyCodeCallback(this));
        }
    }

    /**
     * 开始验证码时间的表达（设置60s不能点击获取验证码）
     */
    final void startCountdown() {
        getCodeButton.setVisibility(View.GONE);
        getCodeGreyButton.setVisibility(View.VISIBLE);
        countdownSeconds = 60;
        IntentFilter filter = new IntentFilter("ACCOUNTSETTINGACTIVITY.VALIDATE");
        this.registerReceiver(countdownReceiver, filter);
        // Lets onDestroy know the receiver must be unregistered.
        codeRequested = true;
    }


    final void updateInfoSafe() {
        // 判断用户输入的手机号有无带****
        trueName = trueNameEdit.getText().toString();
        // A masked value means the field was not edited, so the stored phone or ID number read in
        // showUserInfo is kept.
        if (!phoneEdit.getText().toString().contains("****")) {
            mobile = phoneEdit.getText().toString();
        }
        if (!idCardEdit.getText().toString().contains("****")) {
            idCard = idCardEdit.getText().toString();
        }
        identifyCode = identifyCodeEdit.getText().toString();

        // accountId is sent as userName, together with the login token from preferences.
        String userName = prefs.getString("accountId", "");

        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", mobile);
        // 使用修改后的姓名和身份证号
        params.addBodyParameter("trueName", trueName);
        params.addBodyParameter("ic", idCard + "");
        params.addBodyParameter("token", getToken());
        params.addBodyParameter("userName", userName);
        params.addBodyParameter("code", identifyCode);
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.news.example/yongpai_api/yh/info_update_safe",
                params, new UserInfoUpdateCallback(this));
    }

    /**
     * Opens login for a result with request code 1213, marking that another screen invoked it.
     */
    final void openLogin() {
        Intent intent = new Intent(this, MyUserLoginActivity.class);
        intent.putExtra("invoke_by_other_activity", true);
        startActivityForResult(intent, 1213);
    }

    private String getToken() {
        return prefs.getString("token", "");
    }
}
