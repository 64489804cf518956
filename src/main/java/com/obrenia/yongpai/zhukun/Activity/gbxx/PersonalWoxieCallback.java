/*
 * Handles the reply for one page of a user's woxie entries in GbxxPersonalWoxieActivity. Success
 * and failure both dismiss the dialog when present and stop the refresh indicator. The body is
 * parsed into PersonalWoxieJson. ret 0 passes the data to appendWoxies, and ret 100 shows a toast
 * that there are no reading notes; parse errors are printed. Unlike PersonalWojianCallback, this
 * callback does not advance pageNo itself.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.PersonalWoxieJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PersonalWoxieCallback extends RequestCallBack<String> {
    final GbxxPersonalWoxieActivity activity;

    PersonalWoxieCallback(GbxxPersonalWoxieActivity gbxxPersonalWoxieActivity) {
        activity = gbxxPersonalWoxieActivity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        activity.stopRefresh();

    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        if (activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        activity.stopRefresh();
        Gson gson = new Gson();
        PersonalWoxieJson personalWoxieJson;
        try {
            personalWoxieJson = gson.fromJson(stringResponseInfo.result, PersonalWoxieJson.class);
            // Load-more is disabled when the current pageNo equals pageTotal, so a single-page
            // result with pageNo 1 turns it off at once.
            if (activity.pageNo == personalWoxieJson.getPageTotal()){
                activity.listView.setPullLoadEnable(false);
            }
            switch (personalWoxieJson.getRet()){
                case 0:

                    activity.appendWoxies(personalWoxieJson.getData());
                    break;
                case 100:
                    ToastUtils.showText(activity, "无读后感");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
