/*
 * Runs when the current player finishes preparing. It resumes at the stored seek position, starts
 * playback and begins caching the next segment. It then reveals the controls, records the start
 * time and starts the progress timer if none exists.
 */
package com.obrenia.yongpai.fansd.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;

import io.dcloud.H55BDF6BE.R;

import java.util.Timer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    final VideoActivity  activity;
     VideoPreparedListener(VideoActivity  context)
    {
        activity = context;
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        // seekPosition is in milliseconds, so 42000 resumes 42 seconds in. It is reset to 0 right
        // after, so a later prepare starts at the beginning unless a seek or exit stores a new
        // position.
        activity.mediaPlayers[activity.currentPlayer].seekTo(activity.seekPosition);
        activity.seekPosition = 0;
        activity.mediaPlayers[activity.currentPlayer].start();
        activity.cacheNextSegment();

        activity.startButton.setVisibility(View.GONE);
        activity.controlLayout.setVisibility(View.VISIBLE);
        activity.seekBar.setVisibility(View.VISIBLE);
        activity.isPaused = true;
        activity.surfaceOpened = true;
        activity.playPauseButton.setImageResource(R.drawable.gbxx_zanting);
        activity.videoSurface.setBackgroundColor(Color.TRANSPARENT);

        activity.startTimeText = activity.getCurrentTimestamp();
        activity.startTime = System.currentTimeMillis();

        // VideoMessageHandler creates this timer with the same check, so whichever runs first
        // schedules progressTask.
        if (activity.playbackTimer == null) {
            activity.playbackTimer = new Timer();
            activity.playbackTimer.schedule(activity.progressTask, 1000, 1000);
        }

        activity.playerReady = true;
    }
}
