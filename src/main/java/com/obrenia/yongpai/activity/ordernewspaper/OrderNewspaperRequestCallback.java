/*
 * Handles the server reply to an order-newspaper request. It parses the body as BaseJson and
 * always shows its message. When ret is 0, it also asks the activity to refresh its orders.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.BaseJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OrderNewspaperRequestCallback extends RequestCallBack<String> {
	OrderNewspaperRequestCallback(
			OrderNewspaperMainActivity activity) {
		super();
		this.activity = activity;
	}

	final OrderNewspaperMainActivity activity;

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// On a network failure, the library's error text is shown as a toast without change.
		ToastUtils.showText(activity, arg1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Gson gson = new Gson();
		try {
			BaseJson result = gson.fromJson(responseInfo.result,BaseJson.class);			
			// ret arrives as a string. A null or non-numeric value throws here and is reported by
			// the catch as a toast of the exception message.
			switch (Integer.parseInt(result.getRet())) {
			case 0:
				ToastUtils.showText(activity, result.getMsg());
				activity.sendUpdateOrdersMessage();
				break;
			default:
				ToastUtils.showText(activity, result.getMsg());
				break;
			}
		} catch (Exception e) {			
			ToastUtils.showText(activity, e.getMessage());
		}
	}

}
