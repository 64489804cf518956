/*
 * Screen for changing the password of a signed-in account. onClick requires the old, new and
 * repeated entries to be 6 to 16 characters each, with the repeat matching the new one. It then
 * shows the loading dialog and starts UpdatePwdRunnable. updatePassword posts the account id with
 * the old and new passwords and hands the reply to UpdatePwdCallback. The account comes from the
 * Serializable info extra read in onCreate.
 */
package com.obrenia.yongpai.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.AccountInfo;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

public class UserPassWordUpdateActivity extends BaseActivity {

	@ViewInject(R.id.pwdupdate_et_mima_old)
	private EditText oldPwdEdit;

	@ViewInject(R.id.pwdupdate_et_mima)
	private EditText newPwdEdit;

	@ViewInject(R.id.pwdupdate_et_mima_repeat)
	private EditText repeatPwdEdit;

	private HttpUtils httpUtils6;
	private AccountInfo accountInfo;

	/**
	 * This method reads accountInfo, so onCreate must already have stored a non-null AccountInfo
	 * from the info extra.
	 */
	final void updatePassword(String oldPwd, String newPwd) {
		Intent intent = getIntent();
		RequestParams params = new RequestParams();
		params.addBodyParameter("fAccountID", accountInfo.getfAccountID());
		params.addBodyParameter("fOldPass", oldPwd);
		params.addBodyParameter("fNewPass", newPwd);

		httpUtils6.send(HttpMethod.POST, "http://api.example/app_api/yh/password_update", params,
				new UpdatePwdCallback(this, newPwd));
	}

	@Override
	protected String getTitleText() {
		return "修改密码";
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@OnClick(R.id.pwdupdate_tv_queding)
	public void onClick(View v) {
		String oldPass = oldPwdEdit.getText().toString();
		String newPass = newPwdEdit.getText().toString();
		String fPassRepeat = repeatPwdEdit.getText().toString();

		// All three fields share the 6 to 16 range. An old password of 5 characters is refused
		// here even when both new entries are valid.
		if (oldPass.length() < 6 || oldPass.length() > 16 || newPass.length() < 6
				|| newPass.length() > 16 || fPassRepeat.length() < 6 || fPassRepeat.length() > 16) {
			ToastUtils.showResId(this, R.string.pwdcreate_mima_error);
			return;
		}

		if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass)
				|| TextUtils.isEmpty(fPassRepeat)) {
			ToastUtils.showResId(this, R.string.pwdcreate_mima_notnull);
			return;
		} else if (!newPass.equals(fPassRepeat)) {
			ToastUtils.showResId(this, R.string.pwdcreate_mima_notsame);
			return;
		} else if (!SystemUtils.isNetworkAvailable(this)) {
			ToastUtils.showResId(this, R.string.toast_error_network);
			return;
		}

		loadingDialog.setMessage("正在提交数据");
		loadingDialog.show();
		new Thread(new UpdatePwdRunnable(this, oldPass, newPass)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pwd_update);
		ViewUtils.inject(this);
		httpUtils6 = new HttpUtils(3000, SystemUtils.getSystemInfo(this));// 设置过期时间
		accountInfo = (AccountInfo) getIntent().getSerializableExtra("info");
	}
}
