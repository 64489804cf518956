/*
 * Handles the reply to the newspaper list request. It parses the body with Gson and acts on the
 * return code: code 100 hands the data to the activity, and codes 101 and 102 show a toast. Each
 * path, including parse errors and network failure, tries to dismiss the activity's loading dialog
 * before any toast is shown.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.readnewspaper.NewspaperListJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NewspaperListCallback extends RequestCallBack<String> {

    final NewspaperListActivity activity;

    NewspaperListCallback(NewspaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        Gson gson = new Gson();
        try {
            NewspaperListJson json = gson.fromJson(stringResponseInfo.result, NewspaperListJson.class);
            // Codes other than 100, 101 and 102 match no case and show nothing. A null reply or a
            // non-numeric ret throws here and is reported by the outer catch.
            switch (Integer.parseInt(json.getRet())) {
                case 100:
                    activity.applyPaperList(json);
                    break;
                case 101:
                    ToastUtils.showText(activity, "当前栏目无导读区");
                    break;
                case 102:
                    ToastUtils.showText(activity, "无数据");
                    break;
            }
            // The dismiss is wrapped on its own so a failure there is only logged and does not
            // reach the outer catch, which would show its message as a toast.
            try {
                activity.loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                activity.loadingDialog.dismiss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            ToastUtils.showText(activity, e.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        try {
            activity.loadingDialog.dismiss();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The toast shows the failure message passed in by the HTTP library.
        ToastUtils.showText(activity, s);
    }

}
