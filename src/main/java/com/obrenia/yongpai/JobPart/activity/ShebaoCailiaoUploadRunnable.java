package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;

/**
 * Uploads each picked photo of the material screen under its application number (sbnm) and photo
 * name; each result goes to the screen's handler as 101 (uploaded) or 102 (the server's message).
 */
class ShebaoCailiaoUploadRunnable implements Runnable, ApiCallback<String> {
    final ShebaoCailiaoActivity activity;

    ShebaoCailiaoUploadRunnable(ShebaoCailiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.base64List.size(); i++) {
            if (activity.base64List.get(i) != null) {
                activity.jobApis.uploadMaterial(activity.shebaoName, activity.photoNames.get(i), activity.base64List.get(i), this);
            }
        }
    }

    @Override
    public void onSuccess(String message) {
        activity.uiHandler.obtainMessage(101, message).sendToTarget();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.uiHandler.obtainMessage(102, message).sendToTarget();
    }
}
