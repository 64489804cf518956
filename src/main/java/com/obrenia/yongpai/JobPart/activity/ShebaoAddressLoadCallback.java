/*
 * Routes the top-level jigou load: on success the list goes to loadHandler as GET_INFO_SUCCESS, a
 * code ShebaoAddressUiHandler turns into jigouList and a loadSubAreas call.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.JigouBean;

import java.util.List;

class ShebaoAddressLoadCallback implements ApiCallback<List<JigouBean>> {
    final ShebaoAddressLoadRunnable owner;

    ShebaoAddressLoadCallback(ShebaoAddressLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        Message msg = new Message();
        // Failure goes to uiHandler, not loadHandler, as a bare 102 carrying the error text.
        msg.what = 102;
        msg.obj = message;
        owner.activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void onSuccess(List<JigouBean> infoList) {
        Message msg = new Message();
        msg.what = ShebaoAddressUiHandler.GET_INFO_SUCCESS;
        msg.obj = infoList;
        owner.activity.loadHandler.sendMessage(msg);
    }
}
