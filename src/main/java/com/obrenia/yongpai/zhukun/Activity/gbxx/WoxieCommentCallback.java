/*
 * Routes the server reply to a comment submission from GbxxWoxieDetailActivity. ret is grouped by
 * hundreds using integer division. 0 to 99 toasts success, closes the writer and opens the entry's
 * comment list; 100 to 199 sends the user to login; 200 to 299 shows the server's message. A
 * failed request, or any exception while handling the reply, shows a retry toast.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.Activity.CommentV2Activity;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WoxieCommentCallback extends RequestCallBack<String> {
    final GbxxWoxieDetailActivity activity;

    WoxieCommentCallback(GbxxWoxieDetailActivity gbxxWoxieDetailActivity) {
        activity = gbxxWoxieDetailActivity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.loadingDialog.dismiss();
        ToastUtils.showText(activity.context, "评论失败，请再次尝试");
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        MyBaseJson baseJson;
        try {
            // Dismissed first, so the dialog is closed before parsing can throw.
            activity.loadingDialog.dismiss();
            Gson gson = new Gson();
            baseJson = gson.fromJson(stringResponseInfo.result, MyBaseJson.class);

            // For example, ret 101 gives 1 and triggers login, while ret 300 or more falls to
            // default and does nothing.
            switch (baseJson.getRet()/100){
                case 0:
                    ToastUtils.showText(activity.context, "评论成功");
                    activity.hideWriteComment();
                    CommentV2Activity.launch(activity.context, "woxie_comment" + activity.getWoxieId(), true);
                    break;
                case 1:
                    activity.gotoLogin();
                    ToastUtils.showText(activity, "账号异常,请重新登录");
                    break;
                case 2:
                    ToastUtils.showText(activity.context, baseJson.getMsg());
                    break;
                default:
                    break;
            }
        }catch (Exception ignored){
            ToastUtils.showText(activity.context, "评论失败，请再次尝试");
        }

    }
}
