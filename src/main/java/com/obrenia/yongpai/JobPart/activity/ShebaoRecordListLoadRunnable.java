/*
 * Calls getSubsidys, whose UserInfoBean list ShebaoRecordListLoadCallback adds to the activity's
 * users.
 */
package com.obrenia.yongpai.JobPart.activity;

class ShebaoRecordListLoadRunnable implements Runnable {
    final ShebaoRecordListActivity activity;

    ShebaoRecordListLoadRunnable(ShebaoRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.jobApis.getSubsidys(new ShebaoRecordListLoadCallback(this));
    }
}
