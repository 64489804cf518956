/*
 * Handles every prompt button in ShebaoShengbaoActivity the same way: close the dialog, open
 * ShebaoRecordListActivity, then clear activityTracker.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.app.Dialog;
import android.content.Intent;

import com.obrenia.yongpai.JobPart.widget.PromptCallback;

class ShebaoShengbaoDialogListener implements PromptCallback {
    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoDialogListener(ShebaoShengbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(Dialog dialog, int type) {
        dialog.dismiss();
        // type is ignored, so every button leads to the record list.
        activity.startActivity(new Intent(activity, ShebaoRecordListActivity.class));
        activity.activityTracker.clear();
    }
}
