/*
 * Receives the top-level job types fetched by GanweiLoadTask: a failure only shows the message as
 * a toast, while success appends the groups to the activity and then starts loading each group's
 * children.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.GongZhongBean;
import com.obrenia.yongpai.util.ToastUtils;

import java.util.List;

class GanweiLoadCallback implements ApiCallback<List<GongZhongBean>> {

    final GanweiLoadTask task;

    GanweiLoadCallback(GanweiLoadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int httpCode, String msg) {
        ToastUtils.showText(task.activity, msg);
    }

    @Override
    public void onSuccess(List<GongZhongBean> data) {
        task.activity.groups.addAll(data);
        task.activity.loadChildren();
    }
}
