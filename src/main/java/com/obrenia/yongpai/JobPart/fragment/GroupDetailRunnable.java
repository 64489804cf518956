/*
 * Fetches the sub-categories of the group at index on a worker thread, answering through
 * GroupDetailCallback.
 */
package com.obrenia.yongpai.JobPart.fragment;

class GroupDetailRunnable implements Runnable {
    /**
     * Position in both groups and groupChildren; loadGroupDetails passes 0, 1, 2 and so on, in the
     * same order the placeholders are added.
     */
    int   index;
    final GangweiQueryFragment fragment;

    public GroupDetailRunnable(GangweiQueryFragment fragment, int index) {
        this.fragment=fragment;
        // 先占位，结果返回后按下标填充
        fragment.groupChildren.add(null);
        this.index=index;
    }

    @Override
    public void run() {
        fragment.jobApis.getGongZhongs(fragment.groups.get(index).getCode(), new GroupDetailCallback(this));
    }
}
