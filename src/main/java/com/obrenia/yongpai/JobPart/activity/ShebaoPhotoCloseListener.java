/*
 * Click listener that finishes ShebaoPhotoActivity, closing the screen from whatever view it is
 * attached to.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.view.View;

class ShebaoPhotoCloseListener implements View.OnClickListener {
    final ShebaoPhotoActivity activity;

    ShebaoPhotoCloseListener(ShebaoPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
