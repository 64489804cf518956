/*
 * Exit handler for VideoActivity. It records the playback position, stops and releases the active
 * player, marks the player as released, and finishes with result code 130.
 */
package com.obrenia.yongpai.fansd.activity;

import android.view.View;

class VideoExitClickListener implements View.OnClickListener
{
    final VideoActivity activity;
     VideoExitClickListener(VideoActivity context)
    {
        activity = context;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.mediaPlayers[activity.currentPlayer] != null) {
            if (activity.mediaPlayers[activity.currentPlayer].isPlaying()) {
                // The position is saved only while playing, so a paused player keeps whatever
                // seekPosition was stored before.
                activity.seekPosition = activity.mediaPlayers[activity.currentPlayer].getCurrentPosition();
                activity.mediaPlayers[activity.currentPlayer].stop();
            }
            activity.mediaPlayers[activity.currentPlayer].release();
        }
        // Set whether or not a player existed in the active slot.
        activity.playerReleased = true;
        activity.setResult(130);
        activity.finish();
    }
}
