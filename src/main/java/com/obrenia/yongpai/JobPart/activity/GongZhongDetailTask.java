/*
 * Fetches the child job types of the group at index in the activity's groups list; the constructor
 * appends a null placeholder to childrenLists, and the callback later replaces the entry at this
 * index.
 */
package com.obrenia.yongpai.JobPart.activity;

class GongZhongDetailTask implements Runnable {
    final JobSelectGanweiActivity activity;
    int index;

    public GongZhongDetailTask(JobSelectGanweiActivity activity, int index) {
        this.activity = activity;
        // 先占位，结果返回后按下标填入
        this.activity.childrenLists.add(null);
        this.index = index;
    }

    @Override
    public void run() {
        activity.jobApis.getGongZhongs(activity.groups.get(index).getCode(), new GongZhongDetailCallback(this));
    }
}
