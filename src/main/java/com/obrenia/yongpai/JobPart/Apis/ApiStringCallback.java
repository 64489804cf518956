/*
 * Receives the String result of an xUtils request made for JobApis; the success handler reads
 * responseInfo.result into a local and the failure handler has no body.
 */
package com.obrenia.yongpai.JobPart.Apis;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 接口通用String回调类
 */
class ApiStringCallback extends RequestCallBack<String> {
    final JobApis apis;

    ApiStringCallback(JobApis apis) {
        this.apis = apis;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String data = responseInfo.result;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
