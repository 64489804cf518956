/*
 * When the preloaded player finishes its clip, this calls startPlayback on the activity, which it
 * reaches through the preloader's field.
 */
package com.obrenia.yongpai.fansd.activity;

import android.media.MediaPlayer;

class PreloadCompletionListener implements MediaPlayer.OnCompletionListener {
    final NextVideoPreloader nextVideoPreloader;

    PreloadCompletionListener(NextVideoPreloader preloader) {
        this.nextVideoPreloader = preloader;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.nextVideoPreloader.fullScreenVideoPlayerActivity.startPlayback();
    }
}
