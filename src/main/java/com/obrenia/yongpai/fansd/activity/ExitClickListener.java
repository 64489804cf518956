/*
 * Handles the exit button with the same shutdown as the back button. It stops and releases the
 * player in the active slot, then finishes with a result Intent holding the URI index, seek
 * position and recorded position.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    ExitClickListener(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null slot means no player exists yet, so only the result is returned. The position is
        // captured only while playing; otherwise the stored seekToPosition is sent unchanged.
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
        // The caller reads this result by result code 19930327 and the extras currentURIID, seekto
        // and rec.
        this.fullScreenVideoPlayerActivity.setResult(19930327, m);
        this.fullScreenVideoPlayerActivity.finish();
    }
}
