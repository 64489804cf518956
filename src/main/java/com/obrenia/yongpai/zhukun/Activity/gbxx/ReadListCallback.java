/*
 * Handles one page of the read list. It ends the loading state, turns off pull-to-load when the
 * last page is reached, and on success appends the items and advances pageNo for the next request.
 * Network failure only ends the loading state.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.GbReadListJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ReadListCallback extends RequestCallBack<String> {
    final GbxxReadListActivity activity;

    ReadListCallback(GbxxReadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The dialog is null-checked here and in onFailure. stopLoading runs on both paths so the
        // list's spinner always ends.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.stopLoading();
        Gson gson = new Gson();
        try {
            GbReadListJson json = gson.fromJson(responseInfo.result, GbReadListJson.class);
            // This check runs before ret is read, using pageNo before it is incremented below.
            // With pageTotal 3 and pageNo 3, loading more is disabled even if ret is not a
            // success.
            if (json.getPageTotal() == activity.pageNo) {
                activity.listView.setPullLoadEnable(false);
            }

            int code = json.getRet();
            String msg = json.getMsg();
            // Only ret 0–99 appends data and moves pageNo forward, so a failed page is requested
            // again on the next pull.
            switch (code / 100) {
                case 0:
                    activity.addItems(json.getData());
                    activity.pageNo++;
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.stopLoading();
    }
}
