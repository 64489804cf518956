/*
 * When the player finishes its clip, this passes control to the activity's startPlayback. It holds
 * nothing except the activity reference.
 */
package com.obrenia.yongpai.fansd.activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    PlaybackCompletionListener(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.fullScreenVideoPlayerActivity.startPlayback();
    }
}
