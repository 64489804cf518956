/*
 * Receives the HTTP status of detailUrl from ReadDetailLoadRunnable and updates
 * GbxxReadDetailActivity to match.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obrenia.yongpai.util.SystemUtils;

class ReadDetailHandler extends Handler {
    final GbxxReadDetailActivity activity;

    ReadDetailHandler(GbxxReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Both flags are read by ReadWebViewClient.onPageFinished, which shows the page only
            // when both are true.
            case 200:
                activity.loaded = true;
                activity.reachable = true;
                // If the page finished before this status arrived, reloading it makes
                // onPageFinished run again, now with the flags set.
                if (activity.finished) {
                    activity.webView.loadUrl(activity.detailUrl);
                }
                break;
            default:
                // Any code other than 200 lands here. The error text is replaced only when the
                // device is offline; otherwise the error layer keeps its current text.
                if (!SystemUtils.isNetworkAvailable(activity)) {
                    activity.webErrorText.setText("网络不给力，请检查您的网络设置");
                }
                activity.webScrollView.setVisibility(View.GONE);
                activity.errorLayer.setVisibility(View.VISIBLE);
                activity.commentEntry.setVisibility(View.INVISIBLE);
                activity.fontSizeButton.setVisibility(View.INVISIBLE);
                activity.bottomLayer.setVisibility(View.GONE);
                activity.loadingDialog.dismiss();
                break;
        }
    }
}
