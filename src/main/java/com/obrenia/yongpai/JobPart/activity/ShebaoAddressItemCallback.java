/*
 * Records the sub-list for one jigouList entry and counts completions, sending LOAD_ALL_FINISHED
 * to loadHandler when all entries are done.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.JigouBean;

import java.util.ArrayList;
import java.util.List;

class ShebaoAddressItemCallback implements ApiCallback<List<JigouBean>> {
    final ShebaoAddressItemRunnable owner;

    ShebaoAddressItemCallback(ShebaoAddressItemRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        // A failure stores an empty list and still counts, so the final signal still comes.
        onSuccess(new ArrayList<JigouBean>());
    }

    @Override
    public void onSuccess(List<JigouBean> infoList) {
        // set needs a slot to exist already at index.
        owner.activity.jigouListsByArea.set(owner.index, infoList);
        owner.activity.selectedIndex++;
        // With three entries and selectedIndex starting at 0, the third completion reaches 3 and
        // sends the message.
        if (owner.activity.selectedIndex == owner.activity.jigouList.size()) {
            Message msg = new Message();
            msg.what = ShebaoAddressUiHandler.LOAD_ALL_FINISHED;
            owner.activity.loadHandler.sendMessage(msg);
        }
    }
}
