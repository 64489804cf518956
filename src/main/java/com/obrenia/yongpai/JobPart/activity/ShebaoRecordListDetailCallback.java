/*
 * Forwards the ShebaoDetailBean list from querySubsidies to the activity's uiHandler as code 101,
 * or the failure text as code 102.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.ShebaoDetailBean;

import java.util.List;

class ShebaoRecordListDetailCallback implements ApiCallback<List<ShebaoDetailBean>> {
    final ShebaoRecordListDetailRunnable owner;

    ShebaoRecordListDetailCallback(ShebaoRecordListDetailRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        Message msg = new Message();
        // These are bare codes, so uiHandler must treat 101 as the list and 102 as a String
        // message.
        msg.what = 102;
        msg.obj = message;
        owner.activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void onSuccess(List<ShebaoDetailBean> infoList) {
        Message msg = new Message();
        msg.what = 101;
        msg.obj = infoList;
        owner.activity.uiHandler.sendMessage(msg);
    }
}
