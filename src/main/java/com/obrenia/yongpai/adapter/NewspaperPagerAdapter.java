/*
 * Adapts a list of maps into rows that each show one image. Each map's "rsid" entry holds a
 * drawable resource id written as a decimal String.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewspaperPagerAdapter extends BaseAdapter {

	private List<Map<String, Object>> itemData = new ArrayList<Map<String, Object>>();
	private LayoutInflater inflater = null;
	private Context context;

	public NewspaperPagerAdapter(Context context ,List<Map<String, Object>> itemData) {
		this.itemData = itemData;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return itemData.size();
	}

	@Override
	public Object getItem(int position) {
		return itemData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as item ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convertView2 = null;
		if (inflater != null) {
			// A new view is inflated on every call, because convertView is not reused.
			convertView2 = inflater.inflate(R.layout.newspaper_main_item, null);
			ImageView imageView = (ImageView) convertView2.findViewById(R.id.imageView_pager);
			// "rsid" must be a String of digits: a non-String value throws ClassCastException, and
			// non-numeric text throws NumberFormatException.
			imageView.setImageResource(Integer.valueOf((String) itemData.get(position).get("rsid")));
		}
		return convertView2;
	}

}
