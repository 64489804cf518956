/*
 * Runs on the UI thread to load the praise state and then bind a parsed news detail into the read
 * detail activity.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.obrenia.yongpai.zhukun.BeanJson.NewsDetialJson;

class ReadDetailUpdateRunnable implements Runnable {
    final ReadDetailNewsCallback callback;
    final NewsDetialJson json;

    ReadDetailUpdateRunnable(ReadDetailNewsCallback callback, NewsDetialJson json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // Reaches the activity through the callback's field, and loads praise before binding the
        // detail.
        callback.activity.loadPraise();
        callback.activity.bindNewsDetail(json);
    }
}
