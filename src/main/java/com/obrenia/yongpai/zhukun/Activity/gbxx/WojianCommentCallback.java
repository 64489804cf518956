/*
 * Handles the reply to a comment posted from GbxxWojianDetailActivity. After closing the dialog it
 * confirms and opens the prefixed comment list, sends the user to log in, or shows the server
 * message. Network failures and parse exceptions both show the retry toast.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.Activity.CommentV2Activity;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WojianCommentCallback extends RequestCallBack<String> {
    final GbxxWojianDetailActivity activity;

    WojianCommentCallback(GbxxWojianDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            activity.loadingDialog.dismiss();

            Gson gson = new Gson();
            MyBaseJson json = gson.fromJson(responseInfo.result, MyBaseJson.class);
            // This mapping differs from ReadCommentCallback: 100–199 means an account problem and
            // 200–299 shows msg. Any other group, such as 300–399, shows nothing.
            switch (json.getRet() / 100) {
                case 0:
                    ToastUtils.showText(activity, "评论成功");
                    activity.hideCommentInput();
                    // Prefixing the key with "wojian_comment" keeps these comments apart from read
                    // articles that share a newsId.
                    CommentV2Activity.launch(activity, "wojian_comment" + activity.newsId, true);
                    break;
                case 1:
                    activity.openLogin();
                    ToastUtils.showText(activity, "账号异常,请重新登录");
                    break;
                case 2:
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
