/*
 * Reacts to the result of posting a child comment. It dismisses the loading dialog, parses the
 * reply and branches on the hundreds group of ret; a failed request or a bad body shows a retry
 * toast.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ChildCommentPostCallback extends RequestCallBack<String> {
	final ChildCommentActivity activity;

	ChildCommentPostCallback(ChildCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		ToastUtils.showText(this.activity, "评论失败，请再次尝试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		try {
			if (activity.loadingDialog != null){
				this.activity.loadingDialog.dismiss();
			}
			MyBaseJson json = new Gson().fromJson(info.result, MyBaseJson.class);
			// Integer division groups the codes: ret 0 to 99 gives 0, which confirms the comment,
			// hides the editor and refreshes. 150 gives 1, which opens login. 230 gives 2, which
			// shows the server's msg. Other groups do nothing.
			switch (json.getRet() / 100) {
			case 0:
				ToastUtils.showText(activity, "评论成功");
				activity.hideWriteComment();
				activity.refresh();
				break;

			case 1:
				ToastUtils.showText(activity, "账号异常,请重新登录");
				activity.openLogin();
				break;
			case 2:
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
