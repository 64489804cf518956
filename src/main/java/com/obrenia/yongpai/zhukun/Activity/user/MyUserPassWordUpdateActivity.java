/*
 * Password reset screen: the user requests a verification code for a phone number, then submits
 * the code with a new password entered twice. Both buttons share one 2-second click debounce, and
 * each accepted action starts SubmitUpdateTask or RequestCodeTask on a new thread.
 * requestIdentifyCode posts a signed request to get_identifying_code and resetPassword posts to
 * password_update, with results handled by PasswordIdentifyCallback and ChangePasswordCallback.
 * startCountdown registers a receiver for the ticker's "ACCOUNTSETTINGACTIVITY.VALIDATE"
 * broadcasts, and onDestroy stops the ticker and unregisters it.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.CountdownTicker;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;
import java.util.Map;

/***
 * 修改密码的activity
 */
public class MyUserPassWordUpdateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by getIdentifyCode and submitForm, so a fast click on either button also delays the
     * other. It starts at 0, so the first click always passes.
     */
    private long lastClickTime;
    @ViewInject(R.id.et_username)
    EditText etUsername;
    @ViewInject(R.id.et_identify_code)
    EditText etIdentifyCode;
    @ViewInject(R.id.et_new_password)
    EditText etNewPassword;
    @ViewInject(R.id.et_comfirm_psd)
    EditText etConfirmPassword;
    @ViewInject(R.id.btn_get_identify_code)
    Button btnGetCode;
    @ViewInject(R.id.btn_get_identify_code_grey)
    Button btnGetCodeGrey;

    /**
     * Set to 60 when a countdown starts.
     */
    long countdown;
    /**
     * Created in onCreate with the same action string that startCountdown's receiver listens for.
     */
    private CountdownTicker ticker;

    /***
     * 获取验证码
     */
    private void getIdentifyCode() {
        //对时，防止用户快速点击
        long currentTime = System.currentTimeMillis();
        if (!isPhoneValid()) {
            ToastUtils.showText(MyUserPassWordUpdateActivity.this, "输入的手机号有误");
        }
        if (currentTime - lastClickTime > 2000) {
            lastClickTime = currentTime;//记录上次有效点击时间
        } else {
            ToastUtils.showResId(this, R.string.toast_click_frequently);
            lastClickTime = currentTime;//已过短间隔，更新时间，用于下次计算
            return;
        }

        if (SystemUtils.isNetworkAvailable(this)) {//如果网络可用，获取验证码
            // The active button is swapped for the grey one before the task starts, so it cannot
            // be pressed again while the request is pending.
            btnGetCode.setVisibility(View.GONE);
            btnGetCodeGrey.setVisibility(View.VISIBLE);
            new Thread(new SubmitUpdateTask(MyUserPassWordUpdateActivity.this)).start();
        } else {
            ToastUtils.showResId(this, R.string.toast_error_network);
        }
    }

    private boolean isPhoneValid() {
        return true;
    }


    /**
     * Records whether countdownReceiver is registered, so onDestroy unregisters only a registered
     * receiver.
     */
    boolean isCounting = false;


    BroadcastReceiver countdownReceiver = new PasswordCountdownReceiver(this);


    /**
     * 向服务器请求验证码
     */
    final void requestIdentifyCode() {
        if (isPhoneValid()) {
            String username = etUsername.getText().toString();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("username", username);

            params.put("globalDateitem", prefs.getString("server_time", String.valueOf(System.currentTimeMillis())));

            params.put("sign", SystemUtils.signParams(params));
            httpUtils.send(HttpRequest.HttpMethod.POST

                    , "http://pi.news.example/yongpai_api/yh/get_identifying_code",

                    HttpHelper.buildParams(params)

                    , new PasswordIdentifyCallback(this));
        } else {
            ToastUtils.showText(MyUserPassWordUpdateActivity.this, "您输入的手机号有误，请重新输入。");
        }

    }


    /**
     * 开始验证码倒计时
     */
    final void startCountdown() {
        btnGetCode.setVisibility(View.GONE);
        btnGetCodeGrey.setVisibility(View.VISIBLE);
        // The countdown is reset to 60 here; countdownReceiver is registered for the ticker's
        // action and isCounting is set to match.
        countdown = 60;
        IntentFilter intentFilter = new IntentFilter("ACCOUNTSETTINGACTIVITY.VALIDATE");
        registerReceiver(countdownReceiver, intentFilter);
        isCounting = true;
    }

    /**
     * Validation runs before the debounce, so invalid input shows its toast without using up the
     * 2-second window.
     */
    private void submitForm() {
        long currentTime = System.currentTimeMillis();
        if (validateInputs()) {
            if (currentTime - lastClickTime > 2000) {
                lastClickTime = currentTime;//记录上次有效点击时间
            } else {
                ToastUtils.showResId(this, R.string.toast_click_frequently);
                lastClickTime = currentTime;//已过短间隔，更新时间，用于下次计算
                return;
            }
            if (SystemUtils.isNetworkAvailable(this)) {

                loadingDialog.setMessage("正在提交数据");
                loadingDialog.show();
                new Thread(new RequestCodeTask(this)).start();
            } else {
                ToastUtils.showResId(this, R.string.toast_error_network);
            }

        }
    }

    private String username;
    private String identifyCode;
    private String newPassword;

    /**
     * 提交
     */
    final void resetPassword() {

        username = etUsername.getText().toString();
        identifyCode = etIdentifyCode.getText().toString();
        newPassword = etNewPassword.getText().toString();
        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", username);
        params.addBodyParameter("password", newPassword);
        params.addBodyParameter("code", identifyCode + "");
        params.addBodyParameter("token", getToken());
        httpUtils.send(HttpRequest.HttpMethod.POST

                , "http://pi.news.example/yongpai_api/yh/password_update",

                params, new ChangePasswordCallback(this));
    }


    private String getToken() {
        return prefs.getString("token", "");
    }

    /**
     * The checks run in order and only the first failure produces a toast. For example, an empty
     * code field with mismatched passwords reports only "请填写验证码".
     */
    private boolean validateInputs() {
        boolean isInputValid = true;
        // 1. 检验手机号
        if (etUsername.getText().toString().equals("")) {
            isInputValid = false;
            ToastUtils.showText(this, "请填写手机号");
        } else if (!isPhoneValid()) {
            isInputValid = false;
            ToastUtils.showText(this, "手机号有误");
        } else if (etIdentifyCode.getText().toString().equals("")) {
            isInputValid = false;
            ToastUtils.showText(this, "请填写验证码");
        } else if (etNewPassword.getText().toString().equals("")) {
            isInputValid = false;
            ToastUtils.showText(this, "请输入密码");
            // 4. 检验密码1=密码2
        } else if (etConfirmPassword.getText().toString().equals("")) {
            isInputValid = false;
            ToastUtils.showText(this, "请再次输入密码");
        } else if (!etConfirmPassword.getText().toString().equals(etNewPassword.getText().toString())) {
            isInputValid = false;
            ToastUtils.showText(this, "两次输入的密码不相等");
        }
        return isInputValid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_updata);
        ViewUtils.inject(this);
        // Assigns the inherited httpUtils that requestIdentifyCode and resetPassword use, with a
        // 10000 timeout.
        httpUtils = new HttpUtils(10000, SystemUtils.getSystemInfo(this));
        //这里创建广播定时器
        ticker = new CountdownTicker(this, "ACCOUNTSETTINGACTIVITY.VALIDATE");

    }

    @Override
    protected void onDestroy() {
        // The ticker is created in onCreate, so it is stopped on every destroy. The receiver is
        // unregistered only if startCountdown registered it.
        ticker.stop();
        if (isCounting) {
            unregisterReceiver(countdownReceiver);
            isCounting = false;
        }
        super.onDestroy();
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "重设密码";
    }

    @OnClick({R.id.btn_get_identify_code, R.id.btn_commit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_identify_code:
                //请求验证码
                getIdentifyCode();
                break;
            case R.id.btn_commit:
                //提交修改
                submitForm();
                break;

        }
    }
}
