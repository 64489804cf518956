/*
 * Runs 50 ms after a tap in the user grid. It measures where the channel lands in the other grid,
 * starts the flight, and marks the tapped position so the user adapter removes it when the flight
 * ends.
 */
package com.obrenia.yongpai.activity.channelmanager;

import android.widget.ImageView;

import com.obrenia.yongpai.bean.ChannelItem;

class UserToOtherRunnable implements Runnable {

	final ChannelActivity activity;
	final ImageView itemView;
	final int[] location;
	final ChannelItem item;
	final int position;

	UserToOtherRunnable(ChannelActivity activity, ImageView itemView,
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
			// The landing spot is the last visible child; last minus first visible position
			// indexes it, e.g. positions 2 to 7 give child 5.
			int[] endLocation = new int[2];
			// 获取终点的坐标
			activity.otherGrid.getChildAt(activity.otherGrid.getLastVisiblePosition()
					- activity.otherGrid.getFirstVisiblePosition())
					.getLocationInWindow(endLocation);
			activity.animateMove(itemView, location, endLocation, item, activity.userGrid);
			activity.userAdapter.setRemovePosition(position);
		} catch (Exception e) {
			// If measuring or starting fails, the flag is cleared so taps work again.
			activity.animating = false;
		}
	}

}
