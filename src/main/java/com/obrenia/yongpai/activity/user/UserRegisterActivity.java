/*
 * Registration screen where the user enters a phone number or an email, accepts the protocol and
 * taps next. That tap starts a thread that posts the account for checking. RegisterCallback then
 * starts another thread for sendCode, and RegisterSendCodeCallback opens UserValidateActivity.
 * When that chain returns its success result, this screen adds the account to the data and
 * finishes with its own result code.
 */
package com.obrenia.yongpai.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

/** 注册界面 */
public class UserRegisterActivity extends BaseActivity {

	private HttpUtils httpUtils;

	@ViewInject(R.id.register_et_phone)
	private EditText phoneInput;

	@ViewInject(R.id.register_et_mail)
	private EditText mailInput;

	@ViewInject(R.id.register_rb_protocol)
	private RadioButton protocolCheck;

	@ViewInject(R.id.register_ll_phone)
	private LinearLayout phoneLayout;

	@ViewInject(R.id.register_ll_mail)
	private LinearLayout mailLayout;

	@ViewInject(R.id.register_tv_detail)
	private TextView detailText;

	@ViewInject(R.id.register_tv_type)
	private TextView typeText;

	/**
	 * Time of the last next-tap in milliseconds, used to reject taps that come less than 2000 ms
	 * apart.
	 */
	private long lastClickTime;

	/**
	 * True reads the phone field and false reads the email field. The type link flips it, and
	 * RegisterCallback reads it to word its toast.
	 */
	boolean phoneMode = true;

	/** 提交账号 */
	final void checkAccount(String account) {
		// RegisterCallback also keeps the account, so the later sendCode can reuse it.
		RequestParams params = new RequestParams();
		params.addBodyParameter("fAccountID", account);
		httpUtils.send(HttpMethod.POST, "http://api.example/app_api/yh", params, new RegisterCallback(this, account));
	}

	/**
	 * Posts the same parameter as checkAccount; only the callback differs, so the reply opens the
	 * validate screen.
	 */
	public void sendCode(String account) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fAccountID", account);
		httpUtils.send(HttpMethod.POST, "http://api.example/app_api/yh", params, new RegisterSendCodeCallback(this, account));
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "注册";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The validate screen returns this code only after the password step succeeds. Its data
		// already carries "pwd", and the account is added here before the data is passed on.
		if (resultCode == 2015072204) {
			ToastUtils.showText(this, "注册成功");
			data.putExtra("fAccountID", phoneMode ? phoneInput.getText().toString() : mailInput.getText().toString());
			setResult(2015072203, data);
			finish();
		}
	}

	@OnClick({ R.id.register_ll_protocol, R.id.register_tv_next, R.id.register_tv_detail, R.id.register_tv_type })
	public void onClick(View view) {
		String account;
		switch (view.getId()) {
		case R.id.register_ll_protocol:
			protocolCheck.setChecked(!protocolCheck.isChecked());
			break;
		case R.id.register_tv_next:
			account = phoneMode ? phoneInput.getText().toString() : mailInput.getText().toString();
			// The checks run in this order: a non-empty account, the protocol accepted, 2000 ms
			// since the last tap, and the network up; only then does the request start.
			if (!TextUtils.isEmpty(account)) {
				if (protocolCheck.isChecked()) {
					long currentTime = System.currentTimeMillis();
					if (currentTime - lastClickTime > 2000) {
						lastClickTime = currentTime;
						if (SystemUtils.isNetworkAvailable((Context) this)) {
							loadingDialog.setMessage("正在提交数据");
							loadingDialog.show();
							// The dialog stays open until RegisterCallback or
							// RegisterSendCodeCallback dismisses it.
							new Thread(new RegisterRunnable(this, account)).start();
						} else {
							ToastUtils.showResId(this, R.string.toast_error_network);
						}
					} else {
						ToastUtils.showResId(this, R.string.toast_click_frequently);
						// A rejected tap also resets the timer. With taps at t, t+1500 and t+3000,
						// the third is still rejected, because it comes 1500 ms after the second.
						lastClickTime = currentTime;
					}
				} else {
					ToastUtils.showResId(this, R.string.protocol_error);
				}
			} else {
				ToastUtils.showResId(this, R.string.phone_empty);
			}
			break;
		case R.id.register_tv_type:
			if (phoneMode) {
				phoneMode = false;
				phoneLayout.setVisibility(View.GONE);
				mailLayout.setVisibility(View.VISIBLE);
				detailText.setText(R.string.mail_detail);
				typeText.setText(R.string.phone_register);
			} else {
				phoneMode = true;
				phoneLayout.setVisibility(View.VISIBLE);
				mailLayout.setVisibility(View.GONE);
				detailText.setText(R.string.phone_detail);
				typeText.setText(R.string.mail_register);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ViewUtils.inject(this);
		httpUtils = new HttpUtils(3000, SystemUtils.getSystemInfo(this));
	}

}
