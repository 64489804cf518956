/*
 * Handles the reply to one image upload in the report flow; index is the photo slot that the
 * upload belongs to. On success, the first returned URL is stored for that slot with setPhotoUrl.
 * When no URL comes back, or the request fails, the content field is re-enabled, submitting is
 * cleared and the loading dialog is dismissed.
 */
package com.obrenia.yongpai.activity.reportstuff;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.FileUploadJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class ReportStuffUploadCallBack extends RequestCallBack<String> {

	final ReportStuffListActivity activity;
	final int index;

	ReportStuffUploadCallBack(ReportStuffListActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.showText(this.activity, msg);
		this.activity.contentEdit.setEnabled(true);
		this.activity.submitting = false;
		try {
			this.activity.loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Gson gson = new Gson();
		FileUploadJson json = gson.fromJson(responseInfo.result, FileUploadJson.class);
		List<String> urls = json.getUrl();
		// Only the first URL is used; any extra URLs in the reply are ignored.
		if (urls != null && urls.size() > 0) {
			this.activity.setPhotoUrl(this.index, urls.get(0));
		} else {
			ToastUtils.showText(this.activity, "上传图片失败");
			this.activity.contentEdit.setEnabled(true);
			this.activity.submitting = false;
			try {
				this.activity.loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
