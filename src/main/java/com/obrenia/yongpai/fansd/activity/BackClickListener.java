/*
 * Handles the back button in the full-screen player: it stops and releases the player in the
 * active slot, then finishes the activity with a result Intent holding the current URI index, the
 * seek position and the recorded position. It reads and writes the activity's shared fields
 * directly and keeps no state of its own.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    BackClickListener(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null slot means no player was created yet, so only the result is sent. The position is
        // saved only while the player is playing; when paused, seekToPosition keeps the value it
        // already held.
        if (this.fullScreenVideoPlayerActivity.players[this.fullScreenVideoPlayerActivity.playerIndex] != null) {
            if (this.fullScreenVideoPlayerActivity.players[this.fullScreenVideoPlayerActivity.playerIndex].isPlaying()) {
                this.fullScreenVideoPlayerActivity.players[this.fullScreenVideoPlayerActivity.playerIndex].stop();
                this.fullScreenVideoPlayerActivity.seekToPosition = this.fullScreenVideoPlayerActivity.players[this.fullScreenVideoPlayerActivity.playerIndex].getCurrentPosition();
            }
            this.fullScreenVideoPlayerActivity.players[this.fullScreenVideoPlayerActivity.playerIndex].release();
        }
        this.fullScreenVideoPlayerActivity.finished = true;
        Intent m = new Intent();
        m.putExtra("currentURIID", this.fullScreenVideoPlayerActivity.currentUriIndex);
        m.putExtra("seekto", this.fullScreenVideoPlayerActivity.seekToPosition);
        Log.i("javac", "seek to before sm " + this.fullScreenVideoPlayerActivity.seekToPosition);
        m.putExtra("rec", this.fullScreenVideoPlayerActivity.recordPosition);
        // The launching activity must match result code 19930327 and the extra keys currentURIID,
        // seekto and rec to read this result.
        this.fullScreenVideoPlayerActivity.setResult(19930327, m);
        this.fullScreenVideoPlayerActivity.finish();
    }
}
