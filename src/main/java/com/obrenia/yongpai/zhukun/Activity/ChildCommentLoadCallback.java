/*
 * Handles the HTTP response for one page of child comments in ChildCommentActivity. Both outcomes
 * dismiss the loading dialog if there is one. A success parses the body with Gson and toggles the
 * show-more controls, then appends the comments and advances the activity's page counter.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.ChildCommentJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ChildCommentLoadCallback extends RequestCallBack<String> {
	final ChildCommentActivity activity;

	ChildCommentLoadCallback(ChildCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
		ToastUtils.showText(this.activity, "网络错误，请再次尝试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		try {
			if (activity.loadingDialog != null){
				activity.loadingDialog.dismiss();
			}

			ChildCommentJson json = new Gson().fromJson(info.result, ChildCommentJson.class);

			int ret = json.getRet();
			// Hides the show-more layout when the current page equals the total (e.g. pageNo 3 of
			// pageTotal 3) or when there are no pages. This check reads pageNo before case 0
			// increments it.
			if(activity.pageNo == json.getPageTotal() || json.getPageTotal() == 0) {
				activity.showMoreLayout.setVisibility(View.INVISIBLE);
			} else {
				activity.showMoreLayout.setVisibility(View.VISIBLE);
			}
			
			switch (ret) {
			case 0:// 加载评论成功
				activity.addCommentsFromJson(json);
				activity.pageNo += 1;
				activity.showMoreView.setVisibility(View.VISIBLE);
				break;
			case 101:// 无更多评论

				activity.showMoreView.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ToastUtils.showText(this.activity, "网络错误，请再次尝试");

		}
	}
}
