/*
 * Collects the child job types of one group for JobSelectGanweiActivity and stores them in
 * childrenLists at the task's index. A failure shows the message and is then handled as an empty
 * success, so the slot still gets a list and the completion check can pass.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.GongZhongBean;
import com.obrenia.yongpai.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class GongZhongDetailCallback implements ApiCallback<List<GongZhongBean>> {

    final GongZhongDetailTask task;

    GongZhongDetailCallback(GongZhongDetailTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int httpCode, String msg) {
        ToastUtils.showText(task.activity, msg);
        onSuccess(new ArrayList<GongZhongBean>());
    }

    @Override
    public void onSuccess(List<GongZhongBean> data) {
        ArrayList<GongZhongBean> children = new ArrayList<>();
        children.addAll(data);

        // 所有组都返回后通知刷新列表
        // A group answered from the cache may return before the later groups have their slots.
        synchronized (task.activity.childrenLists) {
            task.activity.childrenLists.set(task.index, children);
            // Completion needs a slot for every group and no slot left null; with three groups,
            // filling the last empty slot gives size 3 with no null and sends code 102, which
            // SelectGanweiHandler turns into renderList.
            if (task.activity.childrenLists.size() == task.activity.groups.size()
                    && !task.activity.childrenLists.contains(null)) {
                Message m = new Message();
                m.what = 102;
                task.activity.handler.sendMessage(m);
            }
        }
    }
}
