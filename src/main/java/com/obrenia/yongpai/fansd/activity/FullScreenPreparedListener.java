/*
 * Runs once the current player is prepared. It seeks to the saved position, starts playback,
 * begins caching, and moves the UI into its playing state with a once-per-second progress timer.
 */
package com.obrenia.yongpai.fansd.activity;

import android.media.MediaPlayer;
import android.view.View;

import io.dcloud.H55BDF6BE.R;

import java.util.Timer;

class FullScreenPreparedListener implements MediaPlayer.OnPreparedListener {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    FullScreenPreparedListener(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // seekToPosition is reset to 0 right after use, so a later prepared clip starts at 0
        // unless a seek or an exit sets the value again.
        this.fullScreenVideoPlayerActivity.players[this.fullScreenVideoPlayerActivity.playerIndex].seekTo(this.fullScreenVideoPlayerActivity.seekToPosition);
        this.fullScreenVideoPlayerActivity.seekToPosition = 0;
        this.fullScreenVideoPlayerActivity.players[this.fullScreenVideoPlayerActivity.playerIndex].start();
        this.fullScreenVideoPlayerActivity.startCaching();
        this.fullScreenVideoPlayerActivity.startButton.setVisibility(View.GONE);
        this.fullScreenVideoPlayerActivity.bottomControls.setVisibility(View.VISIBLE);
        // Setting controlsHidden to true matches the bottom bar just made visible, under the
        // meaning the toggle listener uses.
        this.fullScreenVideoPlayerActivity.controlsHidden = true;
        this.fullScreenVideoPlayerActivity.playerCreated = true;
        this.fullScreenVideoPlayerActivity.playPauseButton.setImageResource(R.drawable.gbxx_zanting);
        // Color 0 is fully transparent, so the video drawn on the surface is no longer covered.
        this.fullScreenVideoPlayerActivity.surfaceView.setBackgroundColor(0);
        this.fullScreenVideoPlayerActivity.progressTimer = new Timer();
        // progressTask first runs after 1000 ms and then every 1000 ms.
        this.fullScreenVideoPlayerActivity.progressTimer.schedule(this.fullScreenVideoPlayerActivity.progressTask, 1000, 1000);
        this.fullScreenVideoPlayerActivity.playing = true;
    }
}
