/*
 * Turns the server's reply to a validation request into UI changes on the UserValidateActivity it
 * was built with. It writes that activity's fields directly, and both outcomes first dismiss the
 * activity's loading dialog.
 */
package com.obrenia.yongpai.activity.user;

import android.content.IntentFilter;
import android.view.View;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.BaseJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

class UserValidateCallback extends RequestCallBack<String> {

	final UserValidateActivity activity;

	UserValidateCallback(UserValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		activity.loadingDialog.dismiss();
		ToastUtils.showResId(activity, R.string.toast_error_connect);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.loadingDialog.dismiss();

		Gson gson = new Gson();
		BaseJson json = gson.fromJson(responseInfo.result, BaseJson.class);

		// Only ret "0" starts the countdown; any other code shows the server's msg as a toast
		// instead.
		if (json.getRet().equals("0")) {
			// 启动倒计时
			activity.regetText.setVisibility(View.GONE);
			activity.timeText.setVisibility(View.VISIBLE);
			activity.countdown = 60;
			IntentFilter filter = new IntentFilter(
					"UserValidateActivity.VALIDATE");
			// countdown is set before the receiver is registered, and receiverRegistered records
			// the registration on the activity.
			activity.registerReceiver(activity.countdownReceiver, filter);
			activity.receiverRegistered = true;
		} else {
			ToastUtils.showText(activity, json.getMsg());
		}
	}

}
