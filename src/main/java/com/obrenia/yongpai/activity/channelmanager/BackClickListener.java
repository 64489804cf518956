/*
 * Sends a tap on the back arrow to the activity's onBackPressed, so it saves channels the same way
 * the back key does.
 */
package com.obrenia.yongpai.activity.channelmanager;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final ChannelActivity activity;

	BackClickListener(ChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
