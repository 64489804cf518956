/*
 * Turns a seek bar drag into a clip and an offset. Touching the bar pauses playback. Releasing it
 * looks up the chosen progress step to set the clip index and seek position, shows the loading
 * dialog and starts caching.
 */
package com.obrenia.yongpai.fansd.activity;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    SeekBarChangeListener(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.fullScreenVideoPlayerActivity.players[this.fullScreenVideoPlayerActivity.playerIndex].pause();
        this.fullScreenVideoPlayerActivity.playing = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int select = seekBar.getProgress();
        // segmentIndex[select] holds two values: index 0 is the clip index and index 1 is the
        // offset that the prepared callback passes to seekTo.
        this.fullScreenVideoPlayerActivity.currentUriIndex = this.fullScreenVideoPlayerActivity.segmentIndex[select].get(0).intValue();
        this.fullScreenVideoPlayerActivity.seekToPosition = this.fullScreenVideoPlayerActivity.segmentIndex[select].get(1).intValue();
        this.fullScreenVideoPlayerActivity.loadingDialog.show();
        // cumulativeTimes is divided by 1000 because it counts milliseconds while recordPosition
        // counts seconds; for example, 65000 becomes 65.
        this.fullScreenVideoPlayerActivity.recordPosition = this.fullScreenVideoPlayerActivity.cumulativeTimes[select].intValue() / 1000;
        this.fullScreenVideoPlayerActivity.startCaching();
    }
}
