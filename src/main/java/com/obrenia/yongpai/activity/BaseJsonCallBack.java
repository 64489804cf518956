/*
 * Handles a Welcome-screen HTTP response by parsing the body with Gson into a MyBaseJson and
 * switching on its ret code grouped by hundreds. Failed requests are dropped without action.
 */
package com.obrenia.yongpai.activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BaseJsonCallBack extends RequestCallBack<String> {
    final Welcome activity;

    BaseJsonCallBack(Welcome welcome) {
        activity = welcome;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        // Integer division groups codes by hundreds, so 205 gives 2 and 42 gives 0. Every value
        // reaches the default branch and returns.
        switch (new Gson().fromJson(responseinfo.result, MyBaseJson.class).getRet() / 100) {
            default:
                return;
        }
    }
}
