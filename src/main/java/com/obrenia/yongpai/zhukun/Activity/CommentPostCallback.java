/*
 * Handles the reply to posting a top-level comment from CommentV2Activity. It dismisses the
 * loading dialog and branches on ret divided by 100.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CommentPostCallback extends RequestCallBack<String> {
	
	final CommentV2Activity activity;
	
	CommentPostCallback(CommentV2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		// The dialog is dismissed without a null check, so loadingDialog must already exist when
		// this request is sent.
		this.activity.loadingDialog.dismiss();
		ToastUtils.showText(this.activity, "评论失败，请再次尝试");
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> info) {
		this.activity.loadingDialog.dismiss();
		MyBaseJson json = new Gson().fromJson(info.result, MyBaseJson.class);

		// Codes 100 to 199 and 300 to 399 both route to login. 0 to 99 hides the editor and
		// reloads comments. Group 2 and every other group toast the server's msg.
		switch (json.getRet() / 100) {
		case 0:
			ToastUtils.showText(this.activity, "评论成功");
			activity.hideWriteComment();
			activity.refreshComments();
			break;

		case 1:
		case 3:
			ToastUtils.showText(this.activity, "账号异常请重新登录");
			activity.goToLogin();
			break;

		case 2:
			ToastUtils.showText(this.activity, json.getMsg());
			break;
		default:
			ToastUtils.showText(this.activity, json.getMsg());
			break;
		}
	}
}
