/*
 * Fires when a preloaded segment player finishes and moves playback to the other player, unless
 * NextVideoPreloadTask has already set switching.
 */
package com.obrenia.yongpai.fansd.activity;

import android.media.MediaPlayer;
import android.util.Log;

class NextVideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    final NextVideoPreloadTask preloadTask;

     NextVideoCompletionListener(NextVideoPreloadTask context)
    {
        preloadTask = context;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        Log.i("vjjjaaavvvaaa",preloadTask.activity.currentUriIndex+1+" is completion");
        // switching becomes true only once no later segment exists, so the end of the final
        // segment does not trigger another swap.
        if (!preloadTask.activity.switching) {
            preloadTask.activity.switchPlayer();
        }
    }
}
