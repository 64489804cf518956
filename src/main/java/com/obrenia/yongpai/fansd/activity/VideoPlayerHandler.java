/*
 * Handles two messages on the handler's thread: message 0, sent by the preloader when the next
 * clip is ready, and message 1, sent by the tick task each second.
 */
package com.obrenia.yongpai.fansd.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

class VideoPlayerHandler extends Handler {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    VideoPlayerHandler(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // This starts the prepared clip, then creates each timer only if it is still null,
                // so repeated message 0 calls never schedule a second timer.
                this.fullScreenVideoPlayerActivity.loadingDialog.dismiss();
                this.fullScreenVideoPlayerActivity.startPlayback();
                this.fullScreenVideoPlayerActivity.surfaceView.setBackgroundColor(0);
                if (this.fullScreenVideoPlayerActivity.progressTimer == null) {
                    this.fullScreenVideoPlayerActivity.progressTimer = new Timer();
                    this.fullScreenVideoPlayerActivity.progressTimer.schedule(this.fullScreenVideoPlayerActivity.progressTask, 1000, 1000);
                    this.fullScreenVideoPlayerActivity.playing = true;
                }
                if (this.fullScreenVideoPlayerActivity.cacheTimer == null) {
                    this.fullScreenVideoPlayerActivity.cacheTimer = new Timer();
                    // cacheTask first runs after segmentDuration ms and then every segmentDuration
                    // ms; for example, 10000 fires at 10 s, 20 s and 30 s.
                    this.fullScreenVideoPlayerActivity.cacheTimer.schedule(this.fullScreenVideoPlayerActivity.cacheTask, this.fullScreenVideoPlayerActivity.segmentDuration, this.fullScreenVideoPlayerActivity.segmentDuration);
                    break;
                }
                break;
            case 1:
                // Seconds are counted only while playing, so pauses and seek drags stop the clock.
                // formatTime turns recordPosition into the text shown in timeCounter.
                if (this.fullScreenVideoPlayerActivity.playing) {
                    FullScrenVideoPlayerActivity fullScrenVideoPlayerActivity = this.fullScreenVideoPlayerActivity;
                    fullScrenVideoPlayerActivity.recordPosition++;
                    this.fullScreenVideoPlayerActivity.timeCounter.setText(this.fullScreenVideoPlayerActivity.formatTime(this.fullScreenVideoPlayerActivity.recordPosition));
                    break;
                }
                break;
        }
        super.handleMessage(msg);
    }
}
