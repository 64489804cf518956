/*
 * Main-thread message handler for VideoActivity. What 0 comes from NextVideoPreloadTask once the
 * next segment is prepared while the loading dialog is up. It closes the dialog, switches players,
 * schedules the background clear and both timers, and marks playback ready. What 1 comes from
 * VideoTickTask and advances the elapsed-seconds counter.
 */
package com.obrenia.yongpai.fansd.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

class VideoMessageHandler extends Handler
{
    final VideoActivity activity;
     VideoMessageHandler(VideoActivity context)
    {
        activity = context;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.loadingDialog.dismiss();
                activity.switchPlayer();

                activity.videoSurface.postDelayed(new VideoBackgroundClearTask(VideoMessageHandler.this), 1000);

                // VideoPreparedListener creates playbackTimer with the same null check, so
                // whichever runs first schedules progressTask and neither timer is created twice.
                if (activity.playbackTimer == null) {
                    activity.playbackTimer = new Timer();
                    activity.playbackTimer.schedule(activity.progressTask, 1000, 1000);
                }
                if (activity.controlTimer == null) {
                    activity.controlTimer = new Timer();
                    activity.controlTimer.schedule(activity.hideControlTask,activity.controlInterval,activity.controlInterval);
                }
                activity.playerReady=true;
                break;
            case 1:
                if(activity.playerReady)
                {
                    // recordPosition counts seconds. Ticks that arrive while paused are ignored
                    // because playerReady is false then.
                    activity.recordPosition++;
                    activity.timeCounter.setText(activity.formatDuration(activity.recordPosition));
                }
                break;
        }
        super.handleMessage(message);
    }
}
