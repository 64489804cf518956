/*
 * Fetches the stored material for the activity's applyNo, answering through
 * ShebaoShengbaoFetchCallback; applyNo must be set before it runs.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;

class ShebaoShengbaoFetchRunnable implements Runnable {
    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoFetchRunnable(ShebaoShengbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ApiCallback<String> callback = new ShebaoShengbaoFetchCallback(this);
        activity.jobApis.queryMaterial(activity.applyNo, callback);
    }
}
