/*
 * Finishes a channel move when the snapshot's flight ends. It removes the snapshot from the
 * overlay, re-enables and refreshes the receiving adapter, removes the moved channel from the
 * source adapter, and clears the activity's animating flag.
 */
package com.obrenia.yongpai.activity.channelmanager;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.obrenia.yongpai.widget.DragGrid;

class ChannelAnimationListener implements Animation.AnimationListener {
	
	final ChannelActivity activity;
	final ViewGroup group;
	final View view;
	final GridView gridView;

	ChannelAnimationListener(ChannelActivity activity, ViewGroup group,
			View view, GridView gridView) {
		this.activity = activity;
		this.group = group;
		this.view = view;
		this.gridView = gridView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		group.removeView(view);
		// gridView is the source grid, so a DragGrid means the move went from the user grid to the
		// other grid.
		if (gridView instanceof DragGrid) {
			activity.otherAdapter.setEditable(true);
			activity.otherAdapter.notifyDataSetChanged();
			activity.userAdapter.removeSelected();
		} else {
			activity.userAdapter.setEditable(true);
			activity.userAdapter.notifyDataSetChanged();
			activity.otherAdapter.removeSelected();
		}
		activity.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.animating = true;
	}
}
