package com.obrenia.yongpai.zhukun.Activity;

import android.os.Message;

class NewsDetailPostTask implements Runnable {
    final NewsDetailActivity activity;

    NewsDetailPostTask(NewsDetailActivity activity) {
        this.activity = activity;
    }

    // Reports the response code of the news URL to the activity's handler
    @Override
    public void run() {
        Message msg = new Message();
        msg.what = this.activity.requestStatusCode(this.activity.newsUrl);
        // The handler turns any code other than 200 into the error screen.
        this.activity.handler.sendMessage(msg);
    }
}
