/*
 * Handles the reply to a channel's lead-news request. The body is parsed into DaoduJson and its
 * ret code picks the source: 100 makes the fragment reload from its database, and 101 hands the
 * parsed data to bindNewsData.
 */
package com.obrenia.yongpai.fragment;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.DaoduJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 导读区数据请求结果回调
 */
class ChannelListCallBack extends RequestCallBack<String> {
	final NewsChannelFragment fragment;

	ChannelListCallBack(NewsChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		ToastUtils.showText(fragment.activity, "导读区网络请求发生故障");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Any parse error is swallowed and shows no message, including a null result, which throws
		// at getRet.
		try {
			Gson gson = new Gson();
			DaoduJson daoduJson = gson.fromJson(responseInfo.result,
					DaoduJson.class);
			switch (daoduJson.getRet()) {
			case 100: // 从本地获取
				fragment.loadFromDb();
				break;
			case 101: // 从网络获取
				fragment.bindNewsData(daoduJson);
				break;
			// Any other ret code does nothing.
			default:
				break;

			}
		} catch (Exception e) {
			// 解析失败时忽略
		}
	}
}
