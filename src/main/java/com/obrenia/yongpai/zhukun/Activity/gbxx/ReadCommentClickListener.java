/*
 * Opens the comment list for the current read article when its comment control is clicked.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.CommentV2Activity;

class ReadCommentClickListener implements View.OnClickListener {
    final GbxxReadDetailActivity activity;

    ReadCommentClickListener(GbxxReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same key and flag as the list opened after a successful post, so both lead to
        // the same screen.
        CommentV2Activity.launch(activity, activity.newsId, true);
    }
}
