/*
 * Screen that sets a password, either creating it for a new account or resetting an existing one.
 * The choice comes from the type Intent extra read in onCreate: 0 means create, 1 means reset, and
 * 0 is the default. onClick checks both entries, shows the loading dialog and starts
 * CreatePwdRunnable or SubmitPwdRunnable. sendRegister and resetPassword post the fAccountID
 * extra, the password and the stored token, and hand the replies to CreatePwdCallback and
 * CreatePwdFinishCallback.
 */
package com.obrenia.yongpai.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

public class UserPassWordCreateActivity extends BaseActivity {
	private int type;
	private HttpUtils httpUtils5;

	// 密码
	@ViewInject(R.id.pwdcreate_et_mima)
	private EditText pwdEdit;

	// 密码
	@ViewInject(R.id.pwdcreate_et_mima_repeat)
	private EditText pwdRepeatEdit;

	public void sendRegister(String fPass) {
		Intent intent = getIntent();
		RequestParams params = new RequestParams();
		params.addBodyParameter("fAccountID", intent.getStringExtra("fAccountID"));
		params.addBodyParameter("fPass", fPass);
		// The token comes from the inherited prefs and falls back to an empty string when none is
		// stored.
		params.addBodyParameter("token", prefs.getString("token", ""));

		httpUtils5.send(HttpMethod.POST, "http://api.example/app_api/yh/user_register", params,
				new CreatePwdCallback(UserPassWordCreateActivity.this, fPass));
	}

	public void resetPassword(String fNewPass) {
		Intent intent = getIntent();
		RequestParams params = new RequestParams();
		params.addBodyParameter("fAccountID", intent.getStringExtra("fAccountID"));
		params.addBodyParameter("fNewPass", fNewPass);
		params.addBodyParameter("token", prefs.getString("token", ""));

		httpUtils5.send(HttpMethod.POST, "http://api.example/app_api/yh", params,
				new CreatePwdFinishCallback(UserPassWordCreateActivity.this, fNewPass));
	}

	@Override
	protected String getTitleText() {
		return "创建密码";
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@OnClick(R.id.pwdcreate_tv_queding)
	public void onClick(View v) {
		String fPass = pwdEdit.getText().toString();
		String fPassRepeat = pwdRepeatEdit.getText().toString();

		// Both entries must be 6 to 16 characters inclusive. For example, 5 or 17 characters is
		// refused with the length message before any other check runs.
		if (fPass.length() < 6 || fPass.length() > 16 || fPassRepeat.length() < 6 || fPassRepeat.length() > 16) {
			ToastUtils.showResId(this, R.string.pwdcreate_mima_error);
			return;
		}

		if (TextUtils.isEmpty(fPass) || TextUtils.isEmpty(fPassRepeat)) {
			ToastUtils.showResId(this, R.string.pwdcreate_mima_notnull);
			return;
		} else if (!fPass.equals(fPassRepeat)) {
			ToastUtils.showResId(this, R.string.pwdcreate_mima_notsame);
			return;
		} else if (!SystemUtils.isNetworkAvailable(this)) {
			ToastUtils.showResId(this, R.string.toast_error_network);
			return;
		}

		// A type other than 0 or 1 passes every check but starts nothing and shows no dialog.
		if (type == 0) {
			loadingDialog.setMessage("正在创建密码");
			loadingDialog.show();
			new Thread(new CreatePwdRunnable(this, fPass)).start();
		} else if (type == 1) {
			loadingDialog.setMessage("正在重置密码");
			loadingDialog.show();
			new Thread(new SubmitPwdRunnable(this, fPass)).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pwd_create);
		ViewUtils.inject(this);
		httpUtils5 = new HttpUtils(3000, SystemUtils.getSystemInfo(this));// 设置过期时间
		type = getIntent().getIntExtra("type", 0);
		// The center title follows type, so a reset screen reads 重置密码 while a create screen reads
		// 创建密码.
		if (type == 0) {
			getTitleBar().getTv_center().setText("创建密码");
		} else if (type == 1) {
			getTitleBar().getTv_center().setText("重置密码");
		}

	}
}
