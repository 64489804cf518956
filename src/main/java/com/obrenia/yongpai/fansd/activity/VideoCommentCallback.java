/*
 * Handles the reply to a comment submitted from VideoActivity. It closes the loading dialog and
 * picks a toast by the hundreds digit of the returned ret code.
 */
package com.obrenia.yongpai.fansd.activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VideoCommentCallback extends RequestCallBack<String>
{
    final VideoActivity  activity;
     VideoCommentCallback(VideoActivity  context)
    {
        activity = context;
    }

    @Override
    public void onFailure(HttpException error, String msg)
    {
        activity.loadingDialog.dismiss();
        ToastUtils.showText(activity, "评论失败，请再次尝试");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        try
        {
             activity.loadingDialog.dismiss();
            MyBaseJson json = new Gson().fromJson(responseInfo.result,  MyBaseJson.class);
            // Integer division buckets the code. For example, ret 0 gives bucket 0 (success), 104
            // gives 1 and 250 gives 2 (server message), and 301 gives 3 (account problem). The
            // 500s also show the server message, and the 400s and any other bucket show nothing.
            switch (json.getRet()/100)
            {
                case 0:
                    ToastUtils.showText(activity, "评论成功");
                    activity.hideWriteComment();
                    // On success the comment writer is hidden and the comment list reopened.
                    activity.openCommentList();
                    break;
                case 1:
                case 2:
                    ToastUtils.showText(activity, json.getMsg());
                    break;
                case 3:
                    ToastUtils.showText(activity, "账号异常,请重新登陆");
                    break;
                case 5:
                    ToastUtils.showText(activity, json.getMsg());
                    break;
            }
        } catch (Exception e)
        {
            // Any exception while parsing or reading the body shows the same toast as a network
            // failure.
            ToastUtils.showText(activity, "评论失败，请再次尝试");
        }
    }
}
