/*
 * Toggles the active player between paused and playing. playerReady doubles as the is-playing
 * flag, and the button image is swapped to match.
 */
package com.obrenia.yongpai.fansd.activity;

import android.view.View;

import io.dcloud.H55BDF6BE.R;

class VideoPlayToggleListener implements View.OnClickListener
{
    final VideoActivity  activity;
     VideoPlayToggleListener(VideoActivity  context)
    {
        activity = context;
    }

    @Override
    public void onClick(View view)
    {
        // playerReady also gates VideoMessageHandler's seconds counter, so pausing here stops the
        // elapsed-time display as well.
        if (activity.playerReady) {
            activity.mediaPlayers[activity.currentPlayer].pause();
            activity.playPauseButton.setImageResource(R.drawable.gbxx_bofang);
            activity.playerReady = false;
        } else {
            activity.mediaPlayers[activity.currentPlayer].start();
            activity.playPauseButton.setImageResource(R.drawable.gbxx_zanting);
            activity.playerReady = true;
        }
    }
}
