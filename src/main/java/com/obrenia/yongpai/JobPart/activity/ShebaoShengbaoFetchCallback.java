/*
 * Posts the material String fetched by queryMaterial to the activity's handler as PHOTO_LOADED,
 * which ShebaoShengbaoUiHandler decodes as a Base64 image; failures are ignored.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;

class ShebaoShengbaoFetchCallback implements ApiCallback<String> {
    final ShebaoShengbaoFetchRunnable owner;

    ShebaoShengbaoFetchCallback(ShebaoShengbaoFetchRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onSuccess(String message) {
        Message msg = new Message();
        msg.what = ShebaoShengbaoUiHandler.PHOTO_LOADED;
        // obj must be the Base64 text itself.
        msg.obj = message;
        owner.activity.handler.sendMessage(msg);
    }
}
