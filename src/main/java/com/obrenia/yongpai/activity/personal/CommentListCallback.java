/*
 * Handles one page of the user's comments for PersonalCommentActivity. It first dismisses the
 * loading dialog and stops the list's refresh and load-more indicators, whatever the outcome. It
 * then parses the reply and branches on the hundreds of ret. A page of data is passed to
 * appendComments, which advances the activity's pageNo.
 */
package com.obrenia.yongpai.activity.personal;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.PersonalCommentJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CommentListCallback extends RequestCallBack<String> {
    CommentListCallback(PersonalCommentActivity activity) {
        super();
        this.activity = activity;
    }

    final PersonalCommentActivity activity;

    @Override
    public void onFailure(HttpException e, String s) {
        activity.finishLoading();
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // The indicators are cleared before parsing, so they stop even if parsing throws.
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            activity.finishLoading();
            Gson gson = new Gson();
            PersonalCommentJson result = gson.fromJson(responseInfo.result, PersonalCommentJson.class);
            int ret = result.getRet();
            // pageNo is still the page just requested here, because appendComments increments it
            // afterwards. Reaching pageTotal turns off pull-to-load.
            if (result.getPageTotal() == activity.pageNo) {
                activity.listView.setPullLoadEnable(false);
            }
            // Integer division groups the codes. ret 0–99 appends the page, 100–199 reports no
            // comments and stops load-more, 200–299 shows a system error, and 300–399 opens login.
            // Codes of 400 and above do nothing.
            switch (ret / 100) {
                case 0:
                    activity.appendComments(result.getData());

                    break;

                case 1:
                    ToastUtils.showText(activity, "无个人评论");
                    activity.listView.setPullLoadEnable(false);
                    break;

                case 2:
                    ToastUtils.showText(activity, "系统异常");
                    break;

                case 3:
                    activity.gotoLogin();
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showText(activity, "系统异常");
        }
    }
}
