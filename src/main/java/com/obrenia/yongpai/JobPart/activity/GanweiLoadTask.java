/*
 * Runnable that asks jobApis for all job types and hands the reply to a GanweiLoadCallback bound
 * to this task's activity.
 */
package com.obrenia.yongpai.JobPart.activity;

class GanweiLoadTask implements Runnable {

    final JobSelectGanweiActivity activity;

    GanweiLoadTask(JobSelectGanweiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.jobApis.getAllGongZhongs(new GanweiLoadCallback(this));
    }
}
