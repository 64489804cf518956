/*
 * Runs 50 ms after a tap in the other grid. It measures where the channel lands in the user grid,
 * starts the flight, and marks the tapped position so the other adapter removes it when the flight
 * ends.
 */
package com.obrenia.yongpai.activity.channelmanager;

import android.widget.ImageView;

import com.obrenia.yongpai.bean.ChannelItem;

class OtherToUserRunnable implements Runnable {

	final ChannelActivity activity;
	final ImageView itemView;
	final int[] location;
	final ChannelItem item;
	final int position;

	OtherToUserRunnable(ChannelActivity activity, ImageView itemView,
			int[] location, ChannelItem item, int position) {
		this.activity = activity;
		this.itemView = itemView;
		this.location = location;
		this.item = item;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			int[] endLocation = new int[2];
			// getChildAt counts only visible children, so last minus first visible position gives
			// the last visible cell; for example, positions 4 to 9 give child 5.
			activity.userGrid.getChildAt(
					activity.userGrid.getLastVisiblePosition()
					- activity.userGrid.getFirstVisiblePosition()).getLocationInWindow(
					endLocation);
			activity.animateMove(itemView, location, endLocation, item, activity.otherGrid);
			activity.otherAdapter.setRemovePosition(position);
		} catch (Exception e) {
			// If measuring or starting fails, the flag is cleared so taps work again.
			activity.animating = false;
		}
	}
}
