/*
 * Collects a nickname, phone, password and codes for sign-up, then drives two server requests
 * through helper classes. Tapping get-code greys the button and runs requestIdentifyCode on a
 * thread via IdentifyCodeTask. RegisterIdentifyCallback then calls startCountdown, which registers
 * RegisterCountdownReceiver to tick the grey button back to normal. Tapping register validates the
 * form, shows the loading dialog and runs submitRegister via RegisterTask. On success,
 * RegisterCallback calls returnResult, which hands the phone and password back to the caller.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.CountdownTicker;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MyUserRegisterActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra keys under which returnResult places the phone number and password.
	 */
	public static String EXTRA_USERNAME = "register_name";
	public static String EXTRA_PASSWORD = "register_psw";

	@ViewInject(R.id.register_et_nickname)
	private EditText nicknameEdit;
	@ViewInject(R.id.register_et_phone)
	private EditText phoneEdit;
	@ViewInject(R.id.register_et_password)
	private EditText passwordEdit;
	@ViewInject(R.id.register_et_invitecode)
	private EditText inviteCodeEdit;
	@ViewInject(R.id.register_et_password_comfirm)
	private EditText passwordConfirmEdit;
	@ViewInject(R.id.register_et_identify_code)
	private EditText identifyCodeEdit;
	@ViewInject(R.id.register_btn_get_identify_code)
	Button getCodeButton;
	@ViewInject(R.id.register_btn_get_identify_code_grey)
	Button getCodeGreyButton;

	/**
	 * Shared by both buttons, so any click within 2000 ms of the previous one on either button is
	 * refused.
	 */
	private long lastClickTime;

	private HttpUtils httpUtils13;
	/**
	 * Set from the server reply by RegisterIdentifyCallback on a successful code request.
	 */
	String identifyCode;
	/**
	 * Seconds left before a new code can be requested. Set to 60 by startCountdown and decremented
	 * once per broadcast by RegisterCountdownReceiver.
	 */
	long countdown;
	BroadcastReceiver countdownReceiver = new RegisterCountdownReceiver(this);
	/**
	 * Tracks registration because unregisterReceiver throws IllegalArgumentException for a
	 * receiver that is not registered. Both onDestroy and the receiver check it first.
	 */
	boolean receiverRegistered = false;

	/**
	 * Built with the same action string that startCountdown's IntentFilter listens for.
	 */
	private CountdownTicker ticker;


	@Override
	@OnClick({R.id.register_btn_get_identify_code, R.id.register_btn_register})
	public void onClick(View v) {
		long currentTime = System.currentTimeMillis();
		switch (v.getId()) {
		// 点击‘获取验证码’
		case R.id.register_btn_get_identify_code:
			if (!isPhoneValid())
				ToastUtils.showText(this, "输入的手机号有误");
			// Example: a click at 10000 and another at 11500 differ by 1500, which is not above
			// 2000. The second click is refused but still moves lastClickTime to 11500, so a tap
			// at 13000 is refused too. Steady tapping keeps the lockout going.
			if (currentTime - lastClickTime > 2000) {
				lastClickTime = currentTime;
				if (!SystemUtils.isNetworkAvailable(this))
					ToastUtils.showResId(this, R.string.toast_error_network);
				else{
					// The button is swapped for its grey copy before the thread starts, so it
					// cannot be tapped again. RegisterIdentifyCallback swaps it back on any
					// failure.
					getCodeButton.setVisibility(View.GONE);
					getCodeGreyButton.setVisibility(View.VISIBLE);
					new Thread(new IdentifyCodeTask(this)).start();
				}
			} else {
				ToastUtils.showResId(this, R.string.toast_click_frequently);
				lastClickTime = currentTime;
			}
			break;
		// 点击‘注册’
		case R.id.register_btn_register:
			// Validation runs before the throttle, so a click on an invalid form leaves
			// lastClickTime unchanged.
			if (validateForm()) {
				if (currentTime - lastClickTime > 2000) {
					lastClickTime = currentTime;
					if (!SystemUtils.isNetworkAvailable(this))
						ToastUtils.showResId(this, R.string.toast_error_network);
					else {
						// The dialog stays up until RegisterCallback dismisses it.
						loadingDialog.setMessage("正在提交数据");
						loadingDialog.show();
						new Thread(new RegisterTask(this)).start();
					}
				} else {
					ToastUtils.showResId(this, R.string.toast_click_frequently);
					lastClickTime = currentTime;
				}
			}
			break;
		}
	}

	@Override
	protected String getTitleText() {
		return "用户注册";
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_new);
		// Fills the @ViewInject fields and binds @OnClick to onClick. It needs the layout set
		// first.
		ViewUtils.inject(this);
		
		// xUtils client with an 8000 ms timeout and a user agent built from system info. Both
		// requests go through it.
		httpUtils13 = new HttpUtils(8000, SystemUtils.getSystemInfo(MyUserRegisterActivity.this));					
		
		ticker = new CountdownTicker(this, "MyUserValidateActivity.VALIDATE");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiverRegistered) {
			unregisterReceiver(countdownReceiver);
			receiverRegistered = false;
		}
		
		// The ticker is created in onCreate, so it is non-null here whenever onCreate completed.
		ticker.stop();
	}

	/**
	 * Called by RegisterCallback for success codes. It passes the entered phone and password back
	 * with result code 11260953, then closes this screen.
	 */
	final void returnResult() {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_USERNAME, phoneEdit.getText().toString());
		intent.putExtra(EXTRA_PASSWORD, passwordEdit.getText().toString());
		
		setResult(11260953, intent);
		finish();
	}
	
	// Validates the form and shows a toast for the first problem found
	private boolean validateForm() {
		// Checks run in order and only the first failing one is toasted. The password length
		// counts characters, so 5 fails and 6 passes. The confirmation must match exactly.
		if (nicknameEdit.getText().toString().equals(""))
			ToastUtils.showText(this, "请填写昵称");
		else if (isNicknameInvalid())
			ToastUtils.showText(this, "昵称不合法");
		else if (phoneEdit.getText().toString().equals(""))
			ToastUtils.showText(this, "请填写用户名");
		else if(!isPhoneValid())
			ToastUtils.showText(this, "用户名必须是手机号");
		else if (identifyCodeEdit.getText().toString().equals(""))
			ToastUtils.showText(this, "请填写验证码");
		else if (passwordEdit.getText().length() < 6)
			ToastUtils.showText(this, "密码长度必须大于等于6位");
		else if (!passwordEdit.getText().toString().equals(passwordConfirmEdit.getText().toString()))
			ToastUtils.showText(this, "两次密码输入不相同");
		else
			return true;
		
		return false;
	}
	
	// The nickname is not checked; it is always accepted
	private boolean isNicknameInvalid() {
		return false;
	}
	
	// The phone number is not checked; it is always accepted
	private boolean isPhoneValid() {
		
		return true;
	}
	
	/**
	 * Called from RegisterIdentifyCallback after a code was sent. Each broadcast with this action
	 * then lowers countdown by one. After 60 broadcasts the receiver restores the normal button.
	 */
	final void startCountdown() {
		getCodeButton.setVisibility(View.GONE);
		getCodeGreyButton.setVisibility(View.VISIBLE);
		countdown = 60;
		
		IntentFilter intentFilter = new IntentFilter("MyUserValidateActivity.VALIDATE");
		registerReceiver(countdownReceiver,intentFilter);
		receiverRegistered = true;
	}
	
	/**
	 * Runs on the thread started by IdentifyCodeTask. The reply arrives in
	 * RegisterIdentifyCallback.
	 */
	final void requestIdentifyCode() {
		if (!isPhoneValid()) {
			ToastUtils.showText(this,"您输入的手机号有误，请重新输入。");
			return;
		}
		
		String phone = phoneEdit.getText().toString();
		
		Map<String,String> params = new HashMap<String,String>();
		params.put("username", phone);//用户名字段
		
		// Uses the server time stored in prefs under "server_time", falling back to the device
		// clock in milliseconds.
		params.put("globalDateitem", prefs.getString("server_time", System.currentTimeMillis() + ""));//服务器时间，没有时取当前系统时间
		// The signature covers only the entries put before it: username and globalDateitem.
		params.put("sign", SystemUtils.signParams(params));
		
		httpUtils13.send(HttpMethod.POST, "http://api.example/yh/get_identifying_code",
				HttpHelper.buildParams(params), new RegisterIdentifyCallback(this));
	}
	
	/**
	 * Appends a random number from 0 to 99 to a fixed prefix, e.g. "abcdefg42". A new value is
	 * made on every submit.
	 */
	private String generateDeviceId() {
		String id = "abcdefg";
		Random random = new Random();
		id = id + random.nextInt(100);
		
		return id;
	}
	
	/**
	 * Runs on the thread started by RegisterTask. The reply is handled by RegisterCallback.
	 */
	final void submitRegister() {
		String nickname = nicknameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String deviceId = generateDeviceId();
		String identifyCode = identifyCodeEdit.getText().toString();
		String inviteCode = inviteCodeEdit.getText().toString();

		Map<String,String> params = new HashMap<String,String>();
		params.put("username", phone);//	用户名字段
		params.put("password", password);//	密码字段
		params.put("deviceId", deviceId);// 随机生成的设备号
		// The identify code typed by the user is sent under the key "inviteCode". The invite-code
		// field goes under "recommendcode" below.
		params.put("inviteCode", identifyCode);//验证码
		params.put("globalDateitem", prefs.getString("server_time", System.currentTimeMillis() + ""));//服务器时间，没有时取当前系统时间
		// The signature is computed here, so nickname and recommendcode, added afterwards, are
		// sent without being covered by it.
		params.put("sign", SystemUtils.signParams(params));
		
		params.put("nickname", nickname);//‘昵称’使用的字段
		params.put("recommendcode", inviteCode);//‘邀请码’使用的字段
		
		httpUtils13.send(HttpMethod.POST, "http://api.example/yh/user_register",
				HttpHelper.buildParams(params), new RegisterCallback(this));
	}
}
