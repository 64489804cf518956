/*
 * Requests one page of jobs of the GR query type for the activity's queryKey and current page,
 * answering through GanweiPageCallback.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.JobApis;

class JobGrQueryRunnable implements Runnable {
    final JobGrQueryListActivity activity;

    JobGrQueryRunnable(JobGrQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.jobApis.queryGanwei(JobApis.QUERY_TYPE.GR, activity.queryKey, activity.page,
                new GanweiPageCallback(this));
    }
}
