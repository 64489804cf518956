/*
 * Handles the server's reply to a password change sent from MyUserPassWordUpdateActivity. Either
 * outcome first dismisses the activity's loading dialog. A network failure shows a
 * connection-error toast. A reply is parsed as LoginJson and handled by the hundreds digit of its
 * ret code.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.LoginJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

class ChangePasswordCallback extends RequestCallBack<String> {
	
	final MyUserPassWordUpdateActivity activity;
	
	ChangePasswordCallback(MyUserPassWordUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		// Any exception here, such as a missing dialog, is swallowed so the callback never throws.
		try {
			activity.loadingDialog.dismiss();
			ToastUtils.showResId(activity, R.string.toast_error_connect);
		} catch (Exception e) {
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> results) {
		try {
			activity.loadingDialog.dismiss();
			LoginJson info = new Gson().fromJson(results.result, LoginJson.class);
			// Integer division groups codes by hundreds. Ret 0–99 shows a success toast and closes
			// the activity. Ret 100–199 and 200–299 show the server's msg. Any other value, e.g.
			// 350, matches no case and leaves only the dismissed dialog.
			switch (info.getRet()/100) {
			case 0:
				ToastUtils.showText(activity,"修改成功");
				activity.finish();
				break;
			case 1:
				ToastUtils.showText(activity,info.getMsg());
				break;
			case 2:
				ToastUtils.showText(activity,info.getMsg());
				break;  
			}
		} catch (Exception e) {
		}
	}
}
