/*
 * Stores one agencyList entry's sub-list in agencySubLists and counts completions, sending
 * LOAD_ALL_FINISHED once every entry is done.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.JigouBean;

import java.util.ArrayList;
import java.util.List;

class ShebaoShengbaoJigouItemCallback implements ApiCallback<List<JigouBean>> {
    final ShebaoShengbaoJigouItemRunnable owner;

    ShebaoShengbaoJigouItemCallback(ShebaoShengbaoJigouItemRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        // A failure stores an empty list and still counts, so the finish signal is not lost.
        onSuccess(new ArrayList<JigouBean>());
    }

    @Override
    public void onSuccess(List<JigouBean> infoList) {
        owner.activity.agencySubLists.set(owner.index, infoList);
        owner.activity.pendingRequests++;
        // pendingRequests must start at 0; with four agencies, the fourth completion sends the
        // message.
        if (owner.activity.pendingRequests == owner.activity.agencyList.size()) {
            Message msg = new Message();
            msg.what = ShebaoShengbaoUiHandler.LOAD_ALL_FINISHED;
            owner.activity.handler.sendMessage(msg);
        }
    }
}
