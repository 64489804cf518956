/*
 * Runs on the worker thread started by loadGroups and requests all top-level categories, answering
 * through GroupLoadCallback.
 */
package com.obrenia.yongpai.JobPart.fragment;

class GroupLoadRunnable implements Runnable {
    final GangweiQueryFragment fragment;

    GroupLoadRunnable(GangweiQueryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.jobApis.getAllGongZhongs(new GroupLoadCallback(this));
    }
}
