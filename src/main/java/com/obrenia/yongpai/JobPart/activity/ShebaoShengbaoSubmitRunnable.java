/*
 * Sends buildDisplayBean's result with submitSubsidy; no callback is passed, so the outcome is not
 * reported back here.
 */
package com.obrenia.yongpai.JobPart.activity;

class ShebaoShengbaoSubmitRunnable implements Runnable {
    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoSubmitRunnable(ShebaoShengbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.jobApis.submitSubsidy(activity.buildDisplayBean());
    }
}
