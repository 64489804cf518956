/*
 * Receives the CylxBean list requested by ShebaoShengbaoCylxRunnable and posts it to the
 * activity's handler under CYLX_LOADED, the code ShebaoShengbaoUiHandler maps to applyCylxOptions.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.CylxBean;

import java.util.List;

class JobAreaCylxCallback implements ApiCallback<List<CylxBean>> {
    final ShebaoShengbaoCylxRunnable owner;

    JobAreaCylxCallback(ShebaoShengbaoCylxRunnable owner) {
        this.owner = owner;
    }

    /**
     * Failures are dropped: no message is sent.
     */
    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onSuccess(List<CylxBean> infoList) {
        Message msg = new Message();
        msg.what = ShebaoShengbaoUiHandler.CYLX_LOADED;
        msg.obj = infoList;
        owner.activity.handler.sendMessage(msg);
    }
}
