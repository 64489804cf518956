/*
 * Each time its timer fires, this posts message 1 to the activity's handler, so the second counter
 * is updated on the handler's thread rather than the timer thread.
 */
package com.obrenia.yongpai.fansd.activity;

import android.os.Message;

import java.util.TimerTask;

class PlaybackTickTask extends TimerTask {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    PlaybackTickTask(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        this.fullScreenVideoPlayerActivity.handler.sendMessage(message);
    }
}
