/*
 * Receives the result of the news URL check, carried in msg.what, and updates NewsDetailActivity.
 * A 200 marks the URL as reachable and checked, and loads it if the page has already finished. Any
 * other value shows the error layer and hides the content, comment entry, font button and bottom
 * bar.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obrenia.yongpai.util.SystemUtils;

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
                // The no-network text is set only when the device is offline; otherwise the error
                // text already in the layout stays.
                if (!SystemUtils.isNetworkAvailable((Context) this.activity)) {
                    this.activity.webErrorText.setText("网络不给力，请检查您的网络设置");
                }
                this.activity.contentScrollView.setVisibility(View.GONE);
                this.activity.errorLayer.setVisibility(View.VISIBLE);
                this.activity.commentEntryLayout.setVisibility(View.INVISIBLE);
                this.activity.fontSizeButton.setVisibility(View.INVISIBLE);
                this.activity.bottomLayer.setVisibility(View.GONE);
                // The loading dialog is closed last, after the error layer is visible.
                this.activity.loadingDialog.dismiss();
                break;
        }
    }
}
