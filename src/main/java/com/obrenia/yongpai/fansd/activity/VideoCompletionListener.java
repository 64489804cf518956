/*
 * Switches VideoActivity to its other player whenever the current segment finishes. Unlike
 * NextVideoCompletionListener, it does not check the switching flag.
 */
package com.obrenia.yongpai.fansd.activity;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    final VideoActivity  activity;
     VideoCompletionListener(VideoActivity  context)
    {
        activity = context;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        activity.switchPlayer();
    }
}
