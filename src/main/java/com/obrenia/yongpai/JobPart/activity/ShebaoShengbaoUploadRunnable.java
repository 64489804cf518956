/*
 * Uploads one material item for the activity's applyNo and keeps the matching Bitmap so
 * ShebaoShengbaoUploadCallback can post it on success.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.graphics.Bitmap;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;

class ShebaoShengbaoUploadRunnable implements Runnable {

    final String key;
    final String value;
    /**
     * Held so the callback can post it after a successful upload.
     */
    final Bitmap bitmap;
    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoUploadRunnable(ShebaoShengbaoActivity activity, String key, String value, Bitmap bitmap) {
        this.activity = activity;
        this.key = key;
        this.value = value;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final ApiCallback<String> callback = new ShebaoShengbaoUploadCallback(this);
        // Only applyNo, key and value go to uploadMaterial.
        activity.jobApis.uploadMaterial(activity.applyNo, key, value, callback);
    }
}
