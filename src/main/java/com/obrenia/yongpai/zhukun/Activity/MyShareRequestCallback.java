/*
 * Callback for the share request. It parses the response into MyBaseJson and groups the ret code
 * by hundreds; each group returns without acting, and network failures are ignored.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MyShareRequestCallback extends RequestCallBack<String> {
    final MyShareActivity activity;

    MyShareRequestCallback(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        MyBaseJson baseJson;
        // A parse error, or the null Gson returns for an empty body, ends up in the empty catch
        // below.
        try {
            baseJson = new Gson().fromJson(responseInfo.result, MyBaseJson.class);
            // Integer division groups codes, so 101 and 150 both give 1.
            switch (baseJson.getRet() / 100) {
                default:
                    return;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
