/*
 * Lists the caller's maps as single-line titles taken from each map's "value" key, ellipsized at
 * the end, with the number view hidden on every row. The adapter holds the caller's list itself,
 * so clear() empties it for the caller too, and the list view shows any change only after
 * notifyDataSetChanged.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 报纸小版本列表适配器 
 */
public class NewsPaperAdapter extends BaseAdapter {
	private List<Map<String,Object>> items=new ArrayList<Map<String,Object>>();//报纸list
	private LayoutInflater inflater = null;
	private Context context;
	
	/**
	 * @param context   上下文
	 * @param items
	 */
	public NewsPaperAdapter(Context context,List<Map<String,Object>> items) {
		this.items=items;
		this.context=context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Does not notify; the list view keeps its old rows until notifyDataSetChanged is called.
	 */
	public void clear() {
		this.items.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		View view = null;
		if (inflater != null) {
			// A new row is inflated on every call; convertView is not reused.
			view =  inflater.inflate(R.layout.newspaper_list_item, null);
			
			TextView vernum=(TextView)view.findViewById(R.id.vernum);
			TextView vertitle=(TextView)view.findViewById(R.id.vertitle);
			vertitle.setSingleLine(true);
			vertitle.setEllipsize(TextUtils.TruncateAt.END);
			
			
			vernum.setVisibility(View.GONE);
			
			// The "value" entry must be a String or null; any other type makes the cast throw.
			vertitle.setText((String)items.get(i).get("value"));
		}
		return view;
	}
}
