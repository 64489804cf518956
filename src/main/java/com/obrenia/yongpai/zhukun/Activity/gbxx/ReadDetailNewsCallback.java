/*
 * Parses the news detail response for GbxxReadDetailActivity. On success it queues the detail
 * binding and adds any new comments. On network failure it asks the activity to request again, up
 * to a limit kept in the activity's pendingCount.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.NewsDetialJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ReadDetailNewsCallback extends RequestCallBack<String> {
    final GbxxReadDetailActivity activity;

    ReadDetailNewsCallback(GbxxReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            Gson gson = new Gson();
            NewsDetialJson json = gson.fromJson(responseInfo.result, NewsDetialJson.class);
            // 0–99 binds the detail and 100–199 toasts the server msg. Other codes, and exceptions
            // from parsing, change nothing.
            switch (json.getRet() / 100) {
                case 0:
                    // Binding goes through runOnUiThread because ReadDetailUpdateRunnable touches
                    // views.
                    activity.runOnUiThread(new ReadDetailUpdateRunnable(this, json));
                    // The comment list is optional in the response, so it is added only when
                    // present.
                    if (json.getNewPinglun() != null) {
                        activity.addComments(json.getNewPinglun());
                    }
                    break;
                case 1:
                    ToastUtils.showText(activity, json.getMsg());
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // retry the request up to three times
        if (activity.pendingCount < 3) {
            activity.requestDetail();
            activity.pendingCount++;
        }
    }
}
