/*
 * Screen for recovering a password from an account name or phone number. Tapping next with a
 * non-empty account starts a GetPwdRunnable thread, limited to one start per two seconds.
 * requestPassword posts the account as fAccountID and hands the reply to GetPwdCallback. When a
 * child screen returns the success result code, the typed account is added to the returned Intent
 * and this screen finishes with result 112, which UserLoginActivity reads.
 */
package com.obrenia.yongpai.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class UserGetPwdActivity extends BaseActivity {
	// 用户名或手机号
	@ViewInject(R.id.register_et_phone)
	private TextView phoneText;

	private long lastClickTime;

	private HttpUtils httpUtils3;

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "找回密码";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is used without a null check, so a screen returning this code must supply an
		// Intent.
		if (resultCode == 2015072204) {
			ToastUtils.showText(this, "密码重置成功");
			data.putExtra("fAccountID", phoneText.getText().toString());
			setResult(112, data);
			finish();
		}
	}

	@OnClick({ R.id.title_btn_left, R.id.register_tv_next, R.id.getpwd_et_verifycode,
			R.id.getpwd_iv_verifycode })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.register_tv_next: // 下一步
				String memberAccount = phoneText.getText().toString();// 账户
				if (!TextUtils.isEmpty(memberAccount)) {
					long currentTime = System.currentTimeMillis();// 获取系统时间
					// A refused tap also moves lastClickTime, so steady tapping keeps being
					// refused. A tap at 0 ms starts a request; a tap at 1500 ms is refused and
					// moves the mark to 1500; a tap at 3000 ms is only 1500 ms later and is
					// refused again.
					if (currentTime - lastClickTime > 2000) {
						lastClickTime = currentTime;
						new Thread(new GetPwdRunnable(this, memberAccount)).start();
					} else {
						ToastUtils.showResId(this, R.string.toast_click_frequently);
						lastClickTime = currentTime;
					}
				}
				break;
		}
	}

	public void requestPassword(String memberAccount) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fAccountID", memberAccount);

		httpUtils3.send(HttpMethod.POST, "http://api.example/app_api/yh", params,
				new GetPwdCallback(this, memberAccount));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getpwd);
		ViewUtils.inject(this);
		httpUtils3 = new HttpUtils(3000, SystemUtils.getSystemInfo(this));
	}
}
