/*
 * Parses the version response for the Welcome screen and, when the ret code falls in the
 * hundred-group 0, stores its data in Welcome.version. Failed requests and parse exceptions are
 * ignored.
 */
package com.obrenia.yongpai.activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.VersionJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VersionCallBack extends RequestCallBack<String> {
    final Welcome activity;

    VersionCallBack(Welcome welcome) {
        activity = welcome;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        try {
            Gson gson = new Gson();
            VersionJson versionjson = gson.fromJson(responseinfo.result, VersionJson.class);
            // Integer division truncates toward zero, so any ret from -99 to 99 gives 0 and stores
            // the data. A ret of 150 gives 1 and returns without storing.
            switch (versionjson.getRet() / 100) {
                case 0:
                    activity.version = versionjson.getData();
                    return;
                default:
                    return;
            }
        } catch (Exception exception) {
        }

    }
}
