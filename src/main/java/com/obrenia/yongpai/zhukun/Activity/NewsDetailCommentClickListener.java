/*
 * Click handler that opens the comment list for the activity's current newsId, passing false as
 * the third argument to launch.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;

class NewsDetailCommentClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NewsDetailCommentClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommentV2Activity.launch(this.activity, this.activity.newsId, false);
    }
}
