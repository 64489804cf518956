/*
 * Handles the reply to the report submission. A ret of 0 calls onReportDone(false); any other ret,
 * a parse error or a transport failure shows a toast instead. Every path then undoes the state
 * that ReportStuffSubmitClickListener set: the content field is enabled again, submitting goes
 * back to false, uploadState returns to 0 and the loading dialog is dismissed.
 */
package com.obrenia.yongpai.activity.reportstuff;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.BaseJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ReportStuffSubmitCallBack extends RequestCallBack<String> {

	final ReportStuffListActivity activity;

	ReportStuffSubmitCallBack(ReportStuffListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.showText(this.activity, msg);
		this.activity.contentEdit.setEnabled(true);
		this.activity.submitting = false;
		this.activity.uploadState = 0;
		try {
			this.activity.loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Gson gson = new Gson();
		try {
			BaseJson json = gson.fromJson(responseInfo.result, BaseJson.class);
			switch (Integer.parseInt(json.getRet())) {
			case 0:
				this.activity.onReportDone(false);
				break;
			default:
				ToastUtils.showText(this.activity, json.getMsg());
			}
			// The reset runs after both branches, so the user can submit again whether or not the
			// server accepted the report.
			this.activity.contentEdit.setEnabled(true);
			this.activity.submitting = false;
			this.activity.uploadState = 0;
			try {
				this.activity.loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			ToastUtils.showText(this.activity, e.getMessage());
			this.activity.contentEdit.setEnabled(true);
			this.activity.submitting = false;
			this.activity.uploadState = 0;
			try {
				this.activity.loadingDialog.dismiss();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
}
