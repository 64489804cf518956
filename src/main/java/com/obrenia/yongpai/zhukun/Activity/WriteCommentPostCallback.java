/*
 * Interprets the reply to a video comment post from WriteCommentActivity. It dismisses the
 * progress dialog first on both paths and branches on ret divided by 100.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WriteCommentPostCallback extends RequestCallBack<String> {
	final WriteCommentActivity activity;

	WriteCommentPostCallback(WriteCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.activity.progressDialog.dismiss();
		ToastUtils.showText(this.activity, "评论失败，请再次尝试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		try {
			activity.progressDialog.dismiss();
			MyBaseJson json = new Gson().fromJson(info.result, MyBaseJson.class);
			// Groups by hundreds: 0 to 99 succeeds, 100 to 299 and 500 to 599 toast the server's
			// msg, and 300 to 399 opens login. Group 4 and other groups do nothing.
			switch (json.getRet() / 100) {
			case 0:
				// The toast uses the application context, so it does not depend on this activity,
				// which finishes right after.
				ToastUtils.showText(activity.getApplication(), "评论成功");
				// Launches CommentV2Activity with the title and id joined behind fixed labels into
				// one string, then closes this screen.
				CommentV2Activity.launch(activity, "video_title" + activity.getVideoTitle() + "video_id" + activity.getVideoId(), true);
				activity.finish();
				break;
			case 1:
			case 2:
				ToastUtils.showText(activity, json.getMsg());
				break;
			case 3:
				activity.gotoLogin();
				ToastUtils.showText(this.activity, "账号异常,请重新登陆");
				break;
			case 5:
				ToastUtils.showText(activity, json.getMsg());
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ToastUtils.showText(this.activity, "评论失败，请再次尝试");
		}
	}

}
