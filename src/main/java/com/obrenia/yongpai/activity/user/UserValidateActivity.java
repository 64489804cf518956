/*
 * Verification-code screen, opened with the account, a check number and a type in its intent.
 * onCreate starts a 60-step countdown, which CountdownReceiver drives through the countdown,
 * timeText and regetText fields. The reget link resends a code. Submitting the code makes
 * ValidateCallback open the password screen, and a success result from there is passed back to the
 * opener with this screen's own code.
 */
package com.obrenia.yongpai.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.CountdownTicker;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

/** 用户验证码界面 */
public class UserValidateActivity extends BaseActivity {

	@ViewInject(R.id.validate_et_phone)
	private EditText codeInput;

	@ViewInject(R.id.validate_tv_reget)
	TextView regetText;

	@ViewInject(R.id.validate_tv_time)
	TextView timeText;

	private CountdownTicker ticker;

	private IntentFilter intentFilter;

	private HttpUtils httpUtils;

	/**
	 * Set after registration in onCreate and cleared by whichever unregisters first,
	 * CountdownReceiver at zero or onDestroy, so the receiver is unregistered at most once.
	 */
	boolean receiverRegistered = false;

	BroadcastReceiver countdownReceiver = new CountdownReceiver(this);

	/**
	 * Seconds left: set to 60 in onCreate and lowered by CountdownReceiver once per broadcast.
	 */
	int countdown;

	/**
	 * Read from the intent extra "type", with 0 when it is absent, and forwarded by
	 * ValidateCallback to the password screen.
	 */
	int type;

	final void submitCode(String code) {
		// The code comes in as a parameter. The account and check number come from the launching
		// intent, as set by GetPwdCallback or RegisterSendCodeCallback.
		Intent lastIntent = getIntent();
		String account = lastIntent.getStringExtra("fAccountID");
		RequestParams params = new RequestParams();
		params.addBodyParameter("fAccountID", account);
		params.addBodyParameter("fCheckNo", lastIntent.getStringExtra("fCheckNo"));
		params.addBodyParameter("fCheck", code);
		httpUtils.send(HttpMethod.POST, "http://api.example/app_api/yh", params, new ValidateCallback(this, account));
	}

	final void resendCode(String account) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fAccountID", account);
		httpUtils.send(HttpMethod.POST, "http://api.example/app_api/yh", params, new UserValidateCallback(this));
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "验证";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the password screen's success code leads here. The data, which holds "pwd", is
		// forwarded under the code UserRegisterActivity checks.
		if (resultCode == 2015072205) {
			setResult(2015072204, data);
			finish();
		}
	}

	@OnClick({ R.id.validate_tv_next, R.id.validate_tv_reget })
	public void onClick(View view) {
		String input;
		switch (view.getId()) {
		case R.id.validate_tv_reget:
			String account = getIntent().getStringExtra("fAccountID");
			if (!TextUtils.isEmpty(account)) {
				if (SystemUtils.isNetworkAvailable((Context) this)) {
					loadingDialog.setMessage("正在提交数据");
					loadingDialog.show();
					new Thread(new ResendCodeRunnable(this, account)).start();
				} else {
					ToastUtils.showResId(this, R.string.toast_error_network);
				}
			} else {
				ToastUtils.showResId(this, R.string.phone_empty);
			}
			break;
		case R.id.validate_tv_next:
			input = codeInput.getText().toString();
			if (!TextUtils.isEmpty(input)) {
				// Unlike the reget path, the dialog is shown before the network check and
				// dismissed again when there is no network.
				loadingDialog.setMessage("正在提交数据");
				loadingDialog.show();
				if (SystemUtils.isNetworkAvailable((Context) this)) {
					new Thread(new SubmitCodeRunnable(this, input)).start();
				} else {
					loadingDialog.dismiss();
					ToastUtils.showResId(this, R.string.toast_error_network);
				}
			} else {
				ToastUtils.showResId(this, R.string.validate_empty);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_validate);
		ViewUtils.inject(this);
		httpUtils = new HttpUtils(3000, SystemUtils.getSystemInfo(this));
		type = getIntent().getIntExtra("type", 0);
		// 启动倒计时
		ticker = new CountdownTicker(this, "UserValidateActivity.VALIDATE");
		// 初始化剩余时间
		regetText.setVisibility(View.GONE);
		timeText.setVisibility(View.VISIBLE);
		// Set before the receiver is registered, so the first broadcast shows 59.
		countdown = 60;
		intentFilter = new IntentFilter("UserValidateActivity.VALIDATE");
		registerReceiver(countdownReceiver, intentFilter);
		receiverRegistered = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag is false if CountdownReceiver already unregistered at zero; Android throws when
		// a receiver is unregistered twice.
		if (receiverRegistered) {
			unregisterReceiver(countdownReceiver);
			receiverRegistered = false;
		}
		ticker.stop();
	}

}
