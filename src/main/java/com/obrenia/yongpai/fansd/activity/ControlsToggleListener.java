/*
 * Switches the full-screen player's top bar, bottom bar and seek bar between shown and gone on
 * each click. It flips the activity's controlsHidden flag to match.
 */
package com.obrenia.yongpai.fansd.activity;

import android.view.View;

class ControlsToggleListener implements View.OnClickListener {
    final FullScrenVideoPlayerActivity fullScreenVideoPlayerActivity;

    ControlsToggleListener(FullScrenVideoPlayerActivity activity) {
        this.fullScreenVideoPlayerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until playerCreated is true. The prepared callback sets that flag
        // once the first player starts.
        if (this.fullScreenVideoPlayerActivity.playerCreated) {
            // Here controlsHidden true means the controls are visible, so this click hides them.
            if (this.fullScreenVideoPlayerActivity.controlsHidden) {
                // All three views change in one step with the flag, so the bars and the seek bar
                // always share the same visibility.
                this.fullScreenVideoPlayerActivity.controlsHidden = false;
                this.fullScreenVideoPlayerActivity.bottomControls.setVisibility(View.GONE);
                this.fullScreenVideoPlayerActivity.topControls.setVisibility(View.GONE);
                this.fullScreenVideoPlayerActivity.seekBar.setVisibility(View.GONE);
                return;
            }
            this.fullScreenVideoPlayerActivity.controlsHidden = true;
            this.fullScreenVideoPlayerActivity.bottomControls.setVisibility(View.VISIBLE);
            this.fullScreenVideoPlayerActivity.topControls.setVisibility(View.VISIBLE);
            this.fullScreenVideoPlayerActivity.seekBar.setVisibility(View.VISIBLE);
        }
    }
}
