/*
 * Backs a list or grid of channel names from a caller-owned list of ChannelItem, held by reference
 * so the caller's later changes to that list show after a refresh. Two fields hold the editing
 * state: editable, which when false blanks the title of the last cell, and removePosition, which
 * blanks the title of one cell marked for removal until removeSelected drops it from the list.
 * addChannel, removeSelected and setRemovePosition call notifyDataSetChanged; setEditable does
 * not, so its effect appears only on the next refresh.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrenia.yongpai.bean.ChannelItem;

import io.dcloud.H55BDF6BE.R;

import java.util.List;

/**
 * 频道列表适配器
 */
public class ChannelAdapter extends BaseAdapter {
	private Context context;
	private TextView titleText;
	
	boolean editable = true;
	/**
	 * -1 means no cell is marked; getView compares it with each position, so at most one title is
	 * blanked at a time.
	 */
	public int removePosition = -1;

	public List<ChannelItem> channels;

	public ChannelAdapter(Context context, List<ChannelItem> channels) {
		this.context = context;
		this.channels = channels;

		
	}

	/**
	 * Returns null for a null or empty list; for a non-empty list an out-of-range position throws
	 * from List.get.
	 */
	public ChannelItem getChannel(int position) {
		if (channels == null || channels.size() == 0)
			return null;
		return channels.get(position);
	}

	public List<ChannelItem> getChannels() {
		return channels;
	}

	public void addChannel(ChannelItem item) {
		channels.add(item);
		notifyDataSetChanged();
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * Removes the marked item, then resets the mark to -1 so the cell that moves into that slot is
	 * not blanked, then redraws; setRemovePosition must have set a valid index first.
	 */
	public void removeSelected() {
		channels.remove(removePosition);
		removePosition = -1;
		notifyDataSetChanged();
	}

	public void setRemovePosition(int position) {
		this.removePosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (channels == null) ? 0 : channels.size();
	}

	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Each call inflates a new row and ignores convertView, so titleText always points at the
		// most recently built row.
		convertView = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
		titleText = (TextView) convertView.findViewById(R.id.text_item);
		ChannelItem channel = getChannel(position);
		titleText.setText(channel.getName());
		// With editing off the last cell shows an empty title, e.g. with 5 channels the cell at
		// position 4 is blank.
		if (!editable && (position == channels.size() - 1))
			titleText.setText("");
		if (removePosition == position)
			titleText.setText("");
		return convertView;
	}
}
