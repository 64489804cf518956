/*
 * Processes a comment-page response for CommentV2Activity. Both outcomes dismiss the loading
 * dialog if present and end the refresh state. A success then parses the JSON, decides whether
 * pull-to-load stays enabled and hands the page to handleCommentJson.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.CommentJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CommentLoadCallback extends RequestCallBack<String> {

	/**
	 * Page total given by the caller, compared with the server's pageTotal to decide whether more
	 * pages can be pulled.
	 */
	final int pageTotal;
	final CommentV2Activity activity;

	CommentLoadCallback(CommentV2Activity activity, int pageTotal) {
		this.activity = activity;
		this.pageTotal = pageTotal;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}
		this.activity.finishRefresh();

		// Only a failure while initialized is true gets the pull-to-refresh hint. The flag is
		// cleared there, so each later failure gets the retry toast instead.
		if (this.activity.initialized) {
			this.activity.initialized = false;
			ToastUtils.showText(this.activity, "网络错误，请下拉刷新");
		} else {
			ToastUtils.showText(this.activity, "网络错误，请再次尝试");
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		try {
			if (this.activity.loadingDialog != null) {
				this.activity.loadingDialog.dismiss();
			}
			this.activity.finishRefresh();
			CommentJson commentJson = new Gson().fromJson(info.result, CommentJson.class);
			
			int ret = commentJson.getRet();

			// Equal totals (e.g. 5 and 5) disable pull-to-load and any mismatch enables it. Ret
			// 101 below can still switch it off.
			if ( commentJson.getPageTotal() == this.pageTotal) {
				this.activity.listView.setPullLoadEnable(false);
			} else {
				this.activity.listView.setPullLoadEnable(true);
			}
			
			switch (ret) {
			case 0:// 加载评论成功
				// pageNo is advanced before handleCommentJson runs, so that method already sees
				// the incremented value.
				this.activity.pageNo += 1;
				this.activity.handleCommentJson(commentJson);
				break;

			case 101:
				ToastUtils.showText(this.activity, "无更多评论");
				this.activity.listView.setPullLoadEnable(false);
				break;
			case 200:
				ToastUtils.showText(this.activity, "系统异常");
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ToastUtils.showText(this.activity, "系统异常");

		}
	}
}
