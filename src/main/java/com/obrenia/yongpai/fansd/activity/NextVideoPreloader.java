/*
 * Prepares a MediaPlayer for the clip after currentUriIndex in playUrls and stores it in the
 * players slot not in use, so the activity can switch to it. prepare() blocks the thread that runs
 * this until the source is ready or fails. If nothing is playing and the loading dialog is up,
 * message 0 tells the handler to start playback. When there is no next clip, it only closes the
 * loading dialog.
 */
package com.obrenia.yongpai.fansd.activity;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

class NextVideoPreloader implements Runnable {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    NextVideoPreloader(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void run() {
        // Example: with 3 URLs and currentUriIndex 1, index 2 is loaded; with currentUriIndex 2
        // there is no next clip and the else branch runs.
        if (this.fullScreenVideoPlayerActivity.currentUriIndex + 1 < this.fullScreenVideoPlayerActivity.playUrls.size()) {
            Log.i("jjjaaavvvaaa", new StringBuilder(String.valueOf("cach ")).append(this.fullScreenVideoPlayerActivity.currentUriIndex + 1).toString());
            // ready is false while prepare() runs, and stays false if it fails, so other code can see
            // that no preloaded player is available yet.
            this.fullScreenVideoPlayerActivity.ready = false;
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(3);
            // If this preloaded clip later plays to its end, its completion listener calls
            // startPlayback, as the other completion listeners do.
            mediaPlayer.setOnCompletionListener(new PreloadCompletionListener(this));
            try {
                mediaPlayer.setDataSource(this.fullScreenVideoPlayerActivity.playUrls.get(this.fullScreenVideoPlayerActivity.currentUriIndex + 1));
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed prepare releases the new player and leaves the players array unchanged.
                mediaPlayer.release();
                return;
            }
            // This is only reached when prepare() succeeded.
            this.fullScreenVideoPlayerActivity.ready = true;
            Log.i("jjjaaavvvaaa", new StringBuilder(String.valueOf(this.fullScreenVideoPlayerActivity.currentUriIndex + 1)).append("is ok").toString());
            // The preloaded player goes into the slot not currently in use
            this.fullScreenVideoPlayerActivity.players[this.fullScreenVideoPlayerActivity.playerIndex ^ 1] = mediaPlayer;
            if (!this.fullScreenVideoPlayerActivity.playing && this.fullScreenVideoPlayerActivity.loadingDialog.isShowing()) {
                // Message 0 makes the handler dismiss the dialog and call startPlayback on the
                // handler's thread.
                this.fullScreenVideoPlayerActivity.handler.sendEmptyMessage(0);
                return;
            }
            return;
        } else if (this.fullScreenVideoPlayerActivity.loadingDialog.isShowing()) {
            this.fullScreenVideoPlayerActivity.loadingDialog.dismiss();
        }
    }
}
