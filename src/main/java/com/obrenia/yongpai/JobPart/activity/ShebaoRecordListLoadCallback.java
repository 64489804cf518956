/*
 * Adds the loaded UserInfoBean list to the activity's users, then calls refreshRecords; failures
 * go straight to onDataFailed with the message.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.UserInfoBean;

import java.util.List;

class ShebaoRecordListLoadCallback implements ApiCallback<List<UserInfoBean>> {
    final ShebaoRecordListLoadRunnable owner;

    ShebaoRecordListLoadCallback(ShebaoRecordListLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        owner.activity.onDataFailed(message);
    }

    @Override
    public void onSuccess(List<UserInfoBean> infoList) {
        // addAll appends, so users from earlier loads stay in the list.
        owner.activity.users.addAll(infoList);
        owner.activity.refreshRecords();
    }
}
