/*
 * Stores one group's fetched sub-categories in groupChildren at that group's index, then posts 102
 * so that the expandable list refreshes.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.GongZhongBean;
import com.obrenia.yongpai.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class GroupDetailCallback implements ApiCallback<List<GongZhongBean>> {
    final GroupDetailRunnable detailRunnable;

    GroupDetailCallback(GroupDetailRunnable detailRunnable) {
        this.detailRunnable=detailRunnable;
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showText(detailRunnable.fragment.queryActivity,msg);
        // Reusing onSuccess means a failed group still gets its slot filled and a 102 refresh,
        // after the error toast.
        onSuccess(new ArrayList<GongZhongBean>());
    }

    @Override
    public void onSuccess(List<GongZhongBean> result) {
        // Copied into a new ArrayList because groupChildren holds ArrayList elements, while result
        // is typed only as List.
        ArrayList<GongZhongBean> list=new ArrayList<GongZhongBean>();
        list.addAll(result);
        // Replaces this group's null placeholder. If the fetch fails, the slot gets an empty list.
        detailRunnable.fragment.groupChildren.set(detailRunnable.index, list);
        Message msg=new Message();
        msg.what=102;
        detailRunnable.fragment.handler.sendMessage(msg);
    }
}
