/*
 * Prepares the segment after the current one in a fresh MediaPlayer so VideoActivity can swap to
 * it. The prepared player goes into the inactive slot of mediaPlayers, and surfaceReady marks
 * whether that preload has finished. If playback is still waiting behind the loading dialog, the
 * handler is told to start. When no next segment exists, it instead sets switching, which stops
 * further swaps, and closes the dialog.
 */
package com.obrenia.yongpai.fansd.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

class NextVideoPreloadTask implements Runnable
{
    final VideoActivity  activity;
     NextVideoPreloadTask(VideoActivity  context)
    {
        activity = context;
    }

    @Override
    public void run()
    {
        if ((activity.currentUriIndex + 1) < activity.playUrls.size()) {//如果没到最后一段的时候

            Log.i("vjjjaaavvvaaa","cach "+(activity.currentUriIndex+1));
            // Cleared first so other readers see false for the whole time prepare blocks this
            // thread.
            activity.surfaceReady = false;
            MediaPlayer mpPre = new MediaPlayer();
            mpPre.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpPre.setOnCompletionListener(new NextVideoCompletionListener(NextVideoPreloadTask.this));
            try {
                mpPre.setDataSource(activity.playUrls.get(activity.currentUriIndex + 1));
                Log.i("vjjjaaavvvaaa",activity.playUrls.get(activity.currentUriIndex + 1));
                // prepare is synchronous. On IOException the new player is released and the method
                // returns, leaving surfaceReady false and the player slot unchanged.
                mpPre.prepare();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                mpPre.release();
                return;
            }
            // The next segment goes into the player that is not currently active.
            activity.mediaPlayers[1 - activity.currentPlayer] = mpPre;
            activity.surfaceReady = true;
            Log.i("vjjjaaavvvaaa",activity.playerReady+" "+ activity.loadingDialog.isShowing());
            // Message 0 makes VideoMessageHandler dismiss the dialog and call switchPlayer. That
            // is wanted only while playback has not started and the user is still looking at the
            // loading dialog.
            if(!activity.playerReady&& activity.loadingDialog.isShowing()) {
                Log.i("vjjjaaavvvaaa",activity.currentUriIndex+"1 is ok");
                activity.handler.sendEmptyMessage(0);
            }
        } else {
            activity.switching = true;
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }


}
