/*
 * Opens the wojian comment list for the current item when its comment control is clicked.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.CommentV2Activity;

class WojianCommentClickListener implements View.OnClickListener {
    final GbxxWojianDetailActivity activity;

    WojianCommentClickListener(GbxxWojianDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same prefixed key as WojianCommentCallback, so both lead to the same list.
        CommentV2Activity.launch(activity, "wojian_comment" + activity.newsId, true);
    }
}
