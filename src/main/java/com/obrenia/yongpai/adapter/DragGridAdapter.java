package com.obrenia.yongpai.adapter;

import android.content.Context;

import com.obrenia.yongpai.bean.ChannelItem;

import java.util.List;

/**
 * Adapter of the user's channel grid (DragGrid): a ChannelAdapter whose items can also be moved
 * by dragging, and which remembers whether anything was added, removed or moved.
 */
public class DragGridAdapter extends ChannelAdapter {
	private boolean changed = false;

	public DragGridAdapter(Context context, List<ChannelItem> channels) {
		super(context, channels);
	}

	@Override
	public void addChannel(ChannelItem item) {
		changed = true;
		super.addChannel(item);
	}

	@Override
	public void removeSelected() {
		changed = true;
		super.removeSelected();
	}

	public boolean hasChanged() {
		return changed;
	}

	/**
	 * Moves the channel at from to to; the ones between shift by one.
	 */
	public void exchange(int from, int to) {
		if (from == to) {
			return;
		}
		ChannelItem item = getChannel(from);
		channels.remove(from);
		channels.add(to, item);
		changed = true;
		notifyDataSetChanged();
	}
}
