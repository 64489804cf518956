/*
 * Moves the seek bar forward by one progress unit each time its timer fires. The step does not
 * depend on the player's actual position.
 */
package com.obrenia.yongpai.fansd.activity;

import java.util.TimerTask;

class SeekBarTickTask extends TimerTask {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    SeekBarTickTask(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void run() {
        this.fullScreenVideoPlayerActivity.seekBar.setProgress(this.fullScreenVideoPlayerActivity.seekBar.getProgress() + 1);
    }
}
