/*
 * Turns an xUtils String response into a call on an ApiCallback: the body is parsed with Gson into
 * UserInfoJson and its ret code picks success or failure. Transport errors become onFailure(-1,
 * msg) with the library's message.
 */
package com.obrenia.yongpai.JobPart.Apis;

import com.google.gson.Gson;
import com.obrenia.yongpai.JobPart.JsonBean.UserInfoJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 实现网络请求回调类
 */
class UserInfoCallback extends RequestCallBack<String> {
    final JobApis apis;
    final ApiCallback callback;

    UserInfoCallback(JobApis apis, ApiCallback callback) {
        this.apis = apis;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            String resultJson = responseInfo.result;
            Gson gson = new Gson();
            UserInfoJson cloudJson = gson.fromJson(resultJson,
                    UserInfoJson.class);
            // Integer division sends ret from -99 to 99 to success: ret 0 or 42 gives 0, while 200
            // gives 2 and fails with that ret and msg.
            switch (cloudJson.getRet() / 100) {
                case 0:
                    callback.onSuccess(cloudJson.getData());
                    break;
                default:
                    callback.onFailure(cloudJson.getRet(),cloudJson.getMsg());
                    break;
            }
        } catch (Exception e) {
            // Any exception in the try is reported as -1 with an empty message. This includes a
            // NullPointerException when parsing yields null and any exception thrown by the
            // ApiCallback's own onSuccess.
            callback.onFailure(-1,"");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        callback.onFailure(-1, msg);
    }
}
