/*
 * Handles the reply to the report-stuff list request. The body is parsed as StuffListJson and
 * dispatched on its numeric ret to ReportStuffListActivity, and failures are shown as toasts. This
 * callback touches no loading dialog.
 */
package com.obrenia.yongpai.activity.reportstuff;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.reportstuff.StuffListJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ReportStuffListCallBack extends RequestCallBack<String> {

	final ReportStuffListActivity activity;

	ReportStuffListCallBack(ReportStuffListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.showText(this.activity, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Gson gson = new Gson();
		try {
			StuffListJson json = gson.fromJson(responseInfo.result, StuffListJson.class);
			switch (Integer.parseInt(json.getRet())) {
				case 0:
					this.activity.fillStuffList(json);
					break;
				// A ret of 100 is handled silently: the list is not filled and no toast is shown.
				case 100:
					break;
				default:
					ToastUtils.showText(this.activity, json.getMsg());
					break;
			}
		} catch (Exception e) {
			ToastUtils.showText(this.activity, e.getMessage());
		}
	}
}
