/*
 * Login screen that pre-fills the account and password from PrefsHelper, checks them and posts
 * them as fAccountID and fPass, handing the reply to LoginCallback. Register and forgot-password
 * open their screens for a result; a return with result code 2015072203 or 112 copies the
 * fAccountID and pwd extras back into the fields. The activity registers itself with
 * AppApplication on create and removes itself on destroy, first dismissing the progress dialog if
 * it is still showing.
 */
package com.obrenia.yongpai.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obrenia.yongpai.AppApplication;
import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

public class UserLoginActivity extends BaseActivity {
	// 用户名
	@ViewInject(R.id.login_et_zhuanghao)
	private EditText accountEdit;

	// 密码
	@ViewInject(R.id.login_et_mima)
	private EditText pwdEdit;

	protected PrefsHelper loginPrefs;
	protected CustomProgressDialog loginDialog;
	private HttpUtils httpUtils4;
	/**
	 * These package-visible fields hold the last submitted credentials and are filled just before
	 * the request is sent.
	 */
	String account;
	String password;

	@Override
	protected String getTitleText() {
		return null;
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes are handled alike and read their extras from data, so the returning screen
		// must send an Intent.
		if (resultCode == 2015072203 || resultCode == 112) {
			accountEdit.setText(data.getStringExtra("fAccountID"));
			pwdEdit.setText(data.getStringExtra("pwd"));
		}
	}

	@OnClick({ R.id.login_tv_login, R.id.login_tv_zhuce, R.id.login_tv_wangjimima })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_tv_zhuce: // 注册
				Intent toRegisterIntent = new Intent(this, UserRegisterActivity.class);
				startActivityForResult(toRegisterIntent, 2015072201);
				break;
			case R.id.login_tv_wangjimima: // 忘记密码
				Intent getPwdIntent = new Intent(this, UserGetPwdActivity.class);
				startActivityForResult(getPwdIntent, 2015072202);
				break;
			case R.id.login_tv_login:
				account = accountEdit.getText().toString();
				password = pwdEdit.getText().toString();
				// An empty field or a missing network stops with a toast before the dialog is
				// shown, so these paths send no request and leave no dialog to dismiss.
				if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
					ToastUtils.showText(this, "用户名或密码不能为空！");
					return;
				} else if (!SystemUtils.isNetworkAvailable(this)) {
					ToastUtils.showResId(this, R.string.toast_error_network);
					return;
				}
				// 显示提示框
				loginDialog.setMessage("正在登录...");
				loginDialog.show();
				// 请求登录接口
				RequestParams params = new RequestParams();
				params.addBodyParameter("fAccountID", account);
				params.addBodyParameter("fPass", password);
				httpUtils4.send(HttpMethod.POST, "http://api.example/app_api/yh/user_login", params,
						new LoginCallback(this));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		ViewUtils.inject(this);
		loginPrefs = PrefsHelper.getInstance(this);
		loginDialog = new CustomProgressDialog(this);
		httpUtils4 = new HttpUtils(3000, SystemUtils.getSystemInfo(UserLoginActivity.this));
		// 从sharedpref中获取用户名，并设置到文本框中
		accountEdit.setText(loginPrefs.getString("accountId", ""));
		pwdEdit.setText(loginPrefs.getString("pwd", ""));
		AppApplication.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog still showing from a login request from outliving the
		// activity's window.
		if (loginDialog.isShowing()) {
			loginDialog.dismiss();
		}
		AppApplication.removeActivity(this);
		super.onDestroy();
	}

}
