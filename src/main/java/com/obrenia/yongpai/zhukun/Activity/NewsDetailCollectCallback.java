/*
 * Handles the result of a collect request from the news detail screen. Success does nothing, and
 * among failures only code 300 acts: it opens login and flips the collected flag back.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.api.ApiCallback;

class NewsDetailCollectCallback implements ApiCallback<Void> {
    final NewsDetailActivity activity;

    NewsDetailCollectCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void aVoid) {
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        switch (errCode) {
            // 300: the login is no longer valid, so the collect state is reverted
            case 300:
                this.activity.openLogin();
                ToastUtils.showText(this.activity, "账号异常,请重新登录");
                this.activity.collected = !this.activity.collected;
                // Redraws after the flag flips, so the collect view matches the restored value.
                this.activity.updateCollectView();
                break;
            default:
                break;
        }
    }
}
