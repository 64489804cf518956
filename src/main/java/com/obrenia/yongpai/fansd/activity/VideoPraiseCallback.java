/*
 * Handles the reply to a praise request. Only a ret code in bucket 0 (ret 0 to 99) makes
 * VideoActivity store the praise through savePraise.
 */
package com.obrenia.yongpai.fansd.activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.PraiseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VideoPraiseCallback extends RequestCallBack<String>
{
    final VideoActivity  activity;
     VideoPraiseCallback(VideoActivity  context)
    {
        activity = context;
    }

    /**
     * Network failures are ignored, so no praise is recorded.
     */
    @Override
    public void onFailure(HttpException error, String msg)
    {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        try
        {
            PraiseJson json = new Gson().fromJson(responseInfo.result, PraiseJson.class);

            // Buckets 1 through 5 are listed but do nothing, the same as any other value. A parse
            // exception is swallowed, which also leaves the praise unrecorded.
            switch (json.getRet()/100)
            {
                case 0:

                    activity.savePraise();
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    break;
            }
        }catch (Exception e){}
    }
}
