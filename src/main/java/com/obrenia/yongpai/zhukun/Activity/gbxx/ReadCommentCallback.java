/*
 * Handles the server's reply to a comment posted from GbxxReadDetailActivity. It closes the
 * loading dialog, reads the ret code and then does one of three things: confirms the comment and
 * opens the comment list, sends the user to log in, or shows the server's message. A network
 * failure and a parse exception both end in the same retry toast.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.Activity.CommentV2Activity;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ReadCommentCallback extends RequestCallBack<String> {
    final GbxxReadDetailActivity activity;

    ReadCommentCallback(GbxxReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // This runs first, so the dialog closes whichever branch follows, including a parse
            // exception.
            activity.loadingDialog.dismiss();

            Gson gson = new Gson();
            MyBaseJson json = gson.fromJson(responseInfo.result, MyBaseJson.class);
            // Codes are grouped by hundreds. 0–99 is success, 300–399 is an account problem (302 /
            // 100 is 3), and every other value shows the server's msg.
            switch (json.getRet() / 100) {
                case 0:
                    ToastUtils.showText(activity, "评论成功");
                    activity.hideCommentInput();
                    // The comment list is keyed by the bare newsId, while the wojian screens use a
                    // prefixed key.
                    CommentV2Activity.launch(activity, activity.newsId, true);
                    break;
                case 3:
                    activity.openLogin();
                    ToastUtils.showText(activity, "账号异常,请重新登录");
                    break;
                default:
                    ToastUtils.showText(activity, json.getMsg());
                    break;
            }

        } catch (Exception E) {
            ToastUtils.showText(activity, "评论失败，请再次尝试");
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.loadingDialog.dismiss();
        ToastUtils.showText(activity, "评论失败，请再次尝试");
    }
}
