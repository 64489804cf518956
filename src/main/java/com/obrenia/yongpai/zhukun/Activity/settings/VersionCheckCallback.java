/*
 * Reads the server's version reply and updates the version row on the settings screen.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.VersionJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VersionCheckCallback extends RequestCallBack<String> {
    final MySettingActivity activity;

    VersionCheckCallback(MySettingActivity mysettingactivity) {
        super();
        activity = mysettingactivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        try {
            VersionJson versionjson = (new Gson()).fromJson(responseinfo.result, VersionJson.class);
            // Groups 1 and 2, for example ret 200, put a fixed text on versionUpdateText. 0 to 99
            // passes the reply data to showVersion. Other codes, parse errors and network failures
            // change nothing.
            switch (versionjson.getRet() / 100) {
                case 1:
                case 2:
                    activity.versionUpdateText.setText("\u5DF2\u662F\u6700\u65B0\u7248\u672C");
                    break;

                case 0:
                    activity.showVersion(versionjson.getData());
                    break;
            }
        } catch (Exception exception) {
        }
    }
}
