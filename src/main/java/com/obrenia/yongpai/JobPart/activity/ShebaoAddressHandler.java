/*
 * Applies selection and content-loaded messages to ShebaoAddressActivity, holding it weakly so
 * queued messages don't keep a closed activity alive.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ShebaoAddressHandler extends Handler {
    private static final int SET_SELECTION = 7;
    private static final int CONTENT_LOADED = 8;

    private final WeakReference<ShebaoAddressActivity> activityRef;

    public ShebaoAddressHandler(ShebaoAddressActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        ShebaoAddressActivity activity = activityRef.get();
        // Once the activity is collected, the message is dropped.
        if (null == activity) {
            return;
        }
        switch (msg.what) {
            case SET_SELECTION:
                // All four strings come from the message Bundle under itemKey, itemValue,
                // itemsubKey and itemsubValue; a missing key arrives as null.
                activity.setSelection(
                        msg.getData().getString("itemKey"),
                        msg.getData().getString("itemValue"),
                        msg.getData().getString("itemsubKey"),
                        msg.getData().getString("itemsubValue"));
                break;
            case CONTENT_LOADED:
                activity.restoreSystemUi();
                break;
            default:
                break;
        }
    }
}
