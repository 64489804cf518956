/*
 * Handles the top-level category request. On success, it appends the groups, starts one detail
 * fetch per group and posts 101 to refresh. On failure, it only shows a fixed toast, so no detail
 * fetches start.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.GongZhongBean;
import com.obrenia.yongpai.util.ToastUtils;

import java.util.List;

class GroupLoadCallback implements ApiCallback<List<GongZhongBean>>{
    final GroupLoadRunnable loadRunnable;

    GroupLoadCallback(GroupLoadRunnable loadRunnable) {
        this.loadRunnable=loadRunnable;
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showText(loadRunnable.fragment.queryActivity,"失败");
    }

    @Override
    public void onSuccess(List<GongZhongBean> result) {
        loadRunnable.fragment.groups.addAll(result);
        // Must come after addAll, since loadGroupDetails starts one thread for each entry in
        // groups.
        loadRunnable.fragment.loadGroupDetails();
        Message msg=new Message();
        msg.what=101;
        loadRunnable.fragment.handler.sendMessage(msg);
    }
}
