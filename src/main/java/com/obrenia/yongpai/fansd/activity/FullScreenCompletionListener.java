/*
 * When the player reaches the end of its clip, this hands control to the activity's startPlayback.
 * It keeps no state of its own.
 */
package com.obrenia.yongpai.fansd.activity;

import android.media.MediaPlayer;

class FullScreenCompletionListener implements MediaPlayer.OnCompletionListener {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    FullScreenCompletionListener(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.fullScreenVideoPlayerActivity.startPlayback();
    }
}
