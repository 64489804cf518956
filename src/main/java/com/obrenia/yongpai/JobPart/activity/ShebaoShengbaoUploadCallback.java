/*
 * Reports an upload's outcome to the activity's handler: success sends the runnable's own Bitmap
 * as PHOTO_UPLOADED, and failure sends the error text as DATA_GET_FAILED.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;

class ShebaoShengbaoUploadCallback implements ApiCallback<String> {
    final ShebaoShengbaoUploadRunnable owner;

    ShebaoShengbaoUploadCallback(ShebaoShengbaoUploadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        Message msg = new Message();
        msg.what = ShebaoShengbaoUiHandler.DATA_GET_FAILED;
        msg.obj = message;
        owner.activity.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(String message) {
        Message msg = new Message();
        msg.what = ShebaoShengbaoUiHandler.PHOTO_UPLOADED;
        // The server reply is discarded; the locally held bitmap is what markPhotoTaken receives.
        msg.obj = owner.bitmap;
        owner.activity.handler.sendMessage(msg);
    }
}
