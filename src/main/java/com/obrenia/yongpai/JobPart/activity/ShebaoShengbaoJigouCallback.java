/*
 * Routes the top-level jigou load for ShebaoShengbaoActivity: the list goes to handler as
 * GET_INFO_SUCCESS, which ShebaoShengbaoUiHandler stores as agencyList before calling
 * loadSubRegions.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.JigouBean;

import java.util.List;

class ShebaoShengbaoJigouCallback implements ApiCallback<List<JigouBean>> {
    final ShebaoShengbaoJigouRunnable owner;

    ShebaoShengbaoJigouCallback(ShebaoShengbaoJigouRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        Message msg = new Message();
        // Failure goes to uiHandler instead, as a bare 102 with the error text.
        msg.what = 102;
        msg.obj = message;
        owner.activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void onSuccess(List<JigouBean> infoList) {
        Message msg = new Message();
        msg.what = ShebaoShengbaoUiHandler.GET_INFO_SUCCESS;
        msg.obj = infoList;
        owner.activity.handler.sendMessage(msg);
    }
}
