/*
 * Handles the response after a comment is posted from the news detail screen. It dismisses the
 * loading dialog and groups ret by hundreds. Success opens the comment list, 1xx sends the user to
 * log in, and 2xx shows the server's message. Parse errors and network failures show a retry
 * toast.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NewsDetailCommentCallback extends RequestCallBack<String> {
    final NewsDetailActivity activity;

    NewsDetailCommentCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        MyBaseJson commentJson;
        try {
            // Dismissed before parsing, so the dialog closes even when parsing throws.
            this.activity.loadingDialog.dismiss();
            commentJson = new Gson().fromJson(responseInfo.result, MyBaseJson.class);
            // Integer division groups codes: ret 102 gives 1 and goes to login, and codes of 300
            // and above do nothing.
            switch (commentJson.getRet() / 100) {
                case 0:
                    ToastUtils.showText(this.activity, "评论成功");
                    this.activity.hideCommentInput();
                    // Closes the input before opening the comment list for the same newsId, so the
                    // list shows the new comment.
                    CommentV2Activity.launch(this.activity, this.activity.newsId, false);
                    break;
                case 1:
                    this.activity.openLogin();
                    ToastUtils.showText(this.activity.getApplication(), "账号异常,请重新登录");
                    break;
                case 2:
                    ToastUtils.showText(this.activity, commentJson.getMsg());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ToastUtils.showText(this.activity, "评论失败，请再次尝试");
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        ToastUtils.showText(this.activity, "评论失败，请再次尝试");
    }
}
