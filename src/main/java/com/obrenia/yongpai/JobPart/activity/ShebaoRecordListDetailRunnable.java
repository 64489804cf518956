/*
 * Queries the records of the users already gathered in the activity's users list, answering
 * through ShebaoRecordListDetailCallback.
 */
package com.obrenia.yongpai.JobPart.activity;

class ShebaoRecordListDetailRunnable implements Runnable {
    final ShebaoRecordListActivity activity;

    ShebaoRecordListDetailRunnable(ShebaoRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.jobApis.querySubsidies(activity.users, new ShebaoRecordListDetailCallback(this));
    }
}
