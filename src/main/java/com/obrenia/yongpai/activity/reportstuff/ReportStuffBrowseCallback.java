/*
 * Handles the HTTP reply to the stuff-list request made by ReportStuffBrowseActivity. The body is
 * parsed as StuffListJson: a ret of 0 hands it to showStuffList, and any other ret shows the
 * server's msg as a toast. Every path ends by dismissing the activity's loadingDialog, including a
 * transport failure and a parse error.
 */
package com.obrenia.yongpai.activity.reportstuff;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.reportstuff.StuffListJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ReportStuffBrowseCallback extends RequestCallBack<String> {

	final ReportStuffBrowseActivity activity;

	ReportStuffBrowseCallback(ReportStuffBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.showText(this.activity, msg);
		// The dismiss has its own try, so an error while closing the dialog cannot escape the
		// callback.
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
			StuffListJson json = gson.fromJson(responseInfo.result,
					StuffListJson.class);
			// ret arrives as a string; a null or non-numeric ret throws here and falls to the
			// outer catch, which shows the exception message instead.
			switch (Integer.parseInt(json.getRet())) {
			case 0:
				this.activity.showStuffList(json);
				break;
			default:
				ToastUtils.showText(this.activity, json.getMsg());
			}
			try {
				this.activity.loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			ToastUtils.showText(this.activity, e.getMessage());
			try {
				this.activity.loadingDialog.dismiss();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
}
