/*
 * Request callback whose only job is to close VideoActivity's loading dialog once the request
 * ends, whether it succeeded or failed. The response body is never read. The isShowing checks skip
 * the dismiss when the dialog is already closed.
 */
package com.obrenia.yongpai.fansd.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VideoDismissCallback extends RequestCallBack<String>
{
    final VideoActivity  activity;
     VideoDismissCallback(VideoActivity  context)
    {
        activity = context;
    }
    @Override
    public void onFailure(HttpException error, String msg)
    {
        if(activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        if(activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
    }
}
