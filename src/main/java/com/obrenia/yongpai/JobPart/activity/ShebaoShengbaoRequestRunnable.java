/*
 * Sends buildSubmitBean's result with reportShebao, answering through
 * ShebaoShengbaoRequestCallback.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;

class ShebaoShengbaoRequestRunnable implements Runnable {
    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoRequestRunnable(ShebaoShengbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ApiCallback<String> callback = new ShebaoShengbaoRequestCallback(this);
        // The bean is built when run executes, not when the runnable is created.
        activity.jobApis.reportShebao(activity.buildSubmitBean(), callback);
    }
}
