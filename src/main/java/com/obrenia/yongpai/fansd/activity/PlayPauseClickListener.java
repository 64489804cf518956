/*
 * Switches the active player between paused and playing, and changes the button image and the
 * activity's playing flag to match.
 */
package com.obrenia.yongpai.fansd.activity;

import android.view.View;

import io.dcloud.H55BDF6BE.R;

class PlayPauseClickListener implements View.OnClickListener {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    PlayPauseClickListener(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The choice follows the playing flag, not the player's own state, so any code that starts
        // or pauses the player must keep the flag in step. The tick handler also stops counting
        // seconds while the flag is false.
        if (this.fullScreenVideoPlayerActivity.playing) {
            this.fullScreenVideoPlayerActivity.players[this.fullScreenVideoPlayerActivity.playerIndex].pause();
            this.fullScreenVideoPlayerActivity.playPauseButton.setImageResource(R.drawable.gbxx_bofang);
            this.fullScreenVideoPlayerActivity.playing = false;
            return;
        }
        this.fullScreenVideoPlayerActivity.players[this.fullScreenVideoPlayerActivity.playerIndex].start();
        this.fullScreenVideoPlayerActivity.playPauseButton.setImageResource(R.drawable.gbxx_zanting);
        this.fullScreenVideoPlayerActivity.playing = true;
    }
}
