package com.obrenia.yongpai.zhukun.Activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obrenia.yongpai.util.SystemUtils;

/**
 * Receives the news URL's HTTP status code from NewsDetailPostTask as msg.what.
 */
class NewsDetailHandler extends Handler {
    final NewsDetailActivity activity;

    NewsDetailHandler(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 200: the news page is reachable
            case 200:
                this.activity.urlReachable = true;
                this.activity.urlChecked = true;
                // Loads only when pageFinished is already set. Otherwise the two flags just record
                // the result.
                if (this.activity.pageFinished) {
                    this.activity.webView.loadUrl(this.activity.newsUrl);
                }
                break;
            default:
                // Any code other than 200 shows the error layer. The network message replaces the
                // default text only when offline.
                if (!SystemUtils.isNetworkAvailable((Context) this.activity)) {
                    this.activity.webErrorText.setText("网络不给力，请检查您的网络设置");
                }
                // 8 is View.GONE, 0 is View.VISIBLE and 4 is View.INVISIBLE.
                this.activity.contentScrollView.setVisibility(8);
                this.activity.errorLayer.setVisibility(0);
                this.activity.commentEntryLayout.setVisibility(4);
                this.activity.fontSizeButton.setVisibility(4);
                this.activity.bottomLayer.setVisibility(8);
                this.activity.loadingDialog.dismiss();
                break;
        }
    }
}
