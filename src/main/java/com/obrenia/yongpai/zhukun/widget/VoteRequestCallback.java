/*
 * Handles the reply to a vote submission. The JSON body is parsed into VoteResultJson, and its
 * return code decides whether to draw the updated counts, show the server's message, or show a
 * generic error toast. Any exception during parsing or handling shows the same error toast. A
 * failed request does nothing.
 */
package com.obrenia.yongpai.zhukun.widget;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.VoteResultJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VoteRequestCallback extends RequestCallBack<String> {
    final MyVoteBox voteBox;

    VoteRequestCallback(MyVoteBox box) {
        voteBox = box;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        try {
            Gson gson = new Gson();
            VoteResultJson json = gson.fromJson(responseInfo.result, VoteResultJson.class);
            // The hundreds digit of the return code selects success, message or system error
            switch (json.getRet() / 100) {
                case 0:
                    voteBox.applyResults(json.getData());
                    break;
                case 1:
                    ToastUtils.showText(voteBox.context, json.getMsg());
                    break;
                case 2:
                    ToastUtils.showText(voteBox.context, "系统异常");
                    break;
            }
        } catch (Exception e) {
            ToastUtils.showText(voteBox.context, "系统异常");
        }


    }

    @Override
    public void onFailure(HttpException e, String s) {
    }
}
