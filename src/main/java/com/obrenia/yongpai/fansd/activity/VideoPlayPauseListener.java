/*
 * Handles taps on the video surface. The first tap, while surfaceOpened is false, records the
 * start time, shows the loading dialog, steps currentUriIndex back by one when it is above zero,
 * calls cacheNextSegment and shows the controls. Later taps only toggle the controls and seek bar,
 * and isPaused tracks whether they are visible.
 */
package com.obrenia.yongpai.fansd.activity;

import android.util.Log;
import android.view.View;

import io.dcloud.H55BDF6BE.R;

class VideoPlayPauseListener implements View.OnClickListener{

	final VideoActivity activity;

	VideoPlayPauseListener(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}

	@Override
	public void onClick(View v) {
		Log.i("javab", "in video click");
		if (!activity.surfaceOpened){
			activity.startTimeText = activity.getCurrentTimestamp();
			activity.startTime = System.currentTimeMillis();
			activity.loadingDialog.show();
			// For example, index 2 becomes 1 before cacheNextSegment runs, and index 0 stays 0.
			if (activity.currentUriIndex > 0) activity.currentUriIndex = activity.currentUriIndex - 1;
			activity.cacheNextSegment();
			activity.startButton.setVisibility(View.GONE);
			activity.seekBar.setVisibility(View.VISIBLE);
			activity.controlLayout.setVisibility(View.VISIBLE);
			activity.isPaused = true;
			// Once surfaceOpened is set, every later tap takes the toggle branch.
			activity.surfaceOpened = true;
			activity.playPauseButton.setImageResource(R.drawable.gbxx_zanting);
		} 
		else {
			// toggle the visibility of the playback controls
			if (activity.isPaused) {
				activity.isPaused = false;
				activity.controlLayout.setVisibility(View.GONE);
				activity.seekBar.setVisibility(View.GONE);
			}
			else {
				activity.isPaused = true;
				activity.controlLayout.setVisibility(View.VISIBLE);
				activity.seekBar.setVisibility(View.VISIBLE);
			}
		}
	}
}
