/*
 * Handles the video news-detail request for VideoActivity. A successful reply is handed to
 * NewsDetailUpdateTask on the UI thread, and any new comments are shown. A failure, or any
 * exception thrown while handling a reply, calls loadVideoDetail again, with the retries counted
 * in commentOffset.
 */
package com.obrenia.yongpai.fansd.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.NewsDetialJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VideoNewsDetailCallback extends RequestCallBack<String>
{
    final VideoActivity  activity;
    final String userId;
    final String deviceId;
     VideoNewsDetailCallback(VideoActivity  context,String user,String device)
    {
        activity = context;
        userId=user;
        deviceId=device;
    }

    @Override
    public void onFailure(HttpException error, String msg)
    {
        // With the counter starting at 0, the values 0, 1 and 2 each trigger a retry, so at most
        // three extra requests are made.
        if(activity.commentOffset<3)
        {
            activity.loadVideoDetail();
            // The counter is incremented only after the new request has been issued.
            activity.commentOffset++;
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        try
        {
            Log.d("Tag", "http://api.example/app_api/yh/get_vedio_news_detail?newsId=" + activity.getVideoId() + "&userId=" + userId + "&deviceId=" + deviceId);
            NewsDetialJson json = new Gson().fromJson(responseInfo.result, NewsDetialJson.class);
            // ret/100 picks the bucket. For example, ret 0 to 99 applies the detail, 100 to 199
            // shows the server message, and the other buckets are accepted silently.
            switch (json.getRet()/100)
            {
                case 0:
                    activity.runOnUiThread(new NewsDetailUpdateTask(VideoNewsDetailCallback.this,json));
                    if (json.getNewPinglun() != null)
                    {
                        activity.showComments(json.getNewPinglun());
                    }
                    break;
                case 1:
                    ToastUtils.showText(activity, json.getMsg());

                    break;
                case 2:

                    break;
                case 3:
                    break;
                case 4:

                    break;

            }
        }catch (Exception e)
        {
            Log.e("Tag", "video news detail response could not be handled", e);
            // Passing exceptions to onFailure gives parse and handling errors the same bounded
            // retry as network errors.
            onFailure(null, e.getMessage());
        }
    }
}
