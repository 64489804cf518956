/*
 * Applies a parsed news-detail response to the video screen when run. It is handed to
 * runOnUiThread, so the praise-state refresh and then the detail fields are applied on the main
 * thread, in that order.
 */
package com.obrenia.yongpai.fansd.activity;

import com.obrenia.yongpai.zhukun.BeanJson.NewsDetialJson;

class NewsDetailUpdateTask implements Runnable
{
    final VideoNewsDetailCallback callback;
    final  NewsDetialJson json;
     NewsDetailUpdateTask(VideoNewsDetailCallback context,NewsDetialJson jsonObject)
    {
        callback = context;
        json=jsonObject;
    }

    @Override
    public void run()
    {
        callback.activity.refreshPraiseState();
        callback.activity.applyNewsDetail(json);
    }
}
