/*
 * Switches from the inline player to the full-screen player. It saves the playback position, stops
 * and releases the current MediaPlayer, and flags the player as released. It then starts the
 * full-screen activity for a result, passing the segment list, durations, title, record position
 * and saved seek position.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class VideoFullScreenListener implements View.OnClickListener{

	final VideoActivity activity;
	
	VideoFullScreenListener(VideoActivity videoActivity) {
		this.activity = videoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mediaPlayers[activity.currentPlayer] != null){
			if (activity.mediaPlayers[activity.currentPlayer].isPlaying()){
				if (activity.mediaPlayers[activity.currentPlayer].isPlaying()) activity.seekPosition = activity.mediaPlayers[activity.currentPlayer].getCurrentPosition();
			}
		}
		// The intent is built from the application context and carries the index of the segment
		// now playing.
		Intent intent = new Intent(activity.getApplication(), FullScrenVideoPlayerActivity.class);
		intent.putExtra("currentURIID", activity.currentUriIndex);
		Log.i("vjjjaaavvvaaa", "id:" + activity.currentUriIndex);
		// The position is read before stop and release, while the player can still report it.
		if (activity.mediaPlayers[activity.currentPlayer] != null){
			if (activity.mediaPlayers[activity.currentPlayer].isPlaying()){
				activity.seekPosition = activity.mediaPlayers[activity.currentPlayer].getCurrentPosition();
				activity.mediaPlayers[activity.currentPlayer].stop();
			}
			activity.mediaPlayers[activity.currentPlayer].release();
		}
		// This flag is set whether or not a player existed at the current index.
		activity.playerReleased = true;
		intent.putExtra("BaseURI", activity.baseUri);
		intent.putStringArrayListExtra("URI", activity.uriList);
		intent.putExtra("title", activity.videoTitle);
		intent.putExtra("rec", activity.recordPosition);
		intent.putExtra("seekto", activity.seekPosition);
		intent.putExtra("DURATION", activity.durationList);
		Log.i("vjjjaaavvvaaa", "seekto = " + activity.seekPosition);
		// The full-screen activity's result comes back to onActivityResult with this request code.
		activity.startActivityForResult(intent, 19930327);
	}

}
