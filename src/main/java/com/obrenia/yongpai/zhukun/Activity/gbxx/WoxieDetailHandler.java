package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WoxieDetailHandler extends Handler {
    final GbxxWoxieDetailActivity activity ;

    WoxieDetailHandler(GbxxWoxieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what holds the HTTP status for woxieUrl. 200 sets showBottomAfterLoad, and shows the page
        // at once if it has already finished loading; anything else swaps the content for the error
        // layer and hides the comment, font and bottom controls.
        int statusCode = msg.what;
        switch (statusCode) {
            case 200:
                activity.showBottomAfterLoad = true;
                if (activity.pageFinished) {
                    activity.webView.setVisibility(View.VISIBLE);
                    activity.bottomContainer.setVisibility(View.VISIBLE);
                }
                break;
            default:
                activity.webContentScroll.setVisibility(View
                        .GONE);
                activity.errorLayer.setVisibility(View
                        .VISIBLE);
                activity.commentEntryLayer.setVisibility(View.INVISIBLE);
                activity.fontSizeButton.setVisibility(View.INVISIBLE);
                activity.bottomLayer.setVisibility(View.GONE);
                activity.loadingDialog.dismiss();
                break;
        }
    }
}
