/*
 * Opens the woxie comment list for the current item when its comment control is clicked.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.CommentV2Activity;

class WoxieCommentClickListener implements View.OnClickListener {
    final GbxxWoxieDetailActivity activity;

    WoxieCommentClickListener(GbxxWoxieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts from activity.context and builds the key from getWoxieId() with a "woxie_comment"
        // prefix.
        CommentV2Activity.launch(activity.context, "woxie_comment" + activity.getWoxieId(), true);

    }
}
