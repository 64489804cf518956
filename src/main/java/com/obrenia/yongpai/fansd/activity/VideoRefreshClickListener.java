/*
 * Click handler that reopens VideoActivity's comment list. This is the same call made after a
 * comment is posted successfully.
 */
package com.obrenia.yongpai.fansd.activity;

import android.view.View;

class VideoRefreshClickListener implements View.OnClickListener
{
    final VideoActivity  activity;
     VideoRefreshClickListener(VideoActivity  context)
    {
       activity = context;
    }

    @Override
    public void onClick(View view)
    {
        activity.openCommentList();
    }
}
