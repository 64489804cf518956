/*
 * Shows one row per category, with its "name" and a nested grid of that category's entries.
 * subItems.get(i) holds the entries for items.get(i), so both lists must stay index-aligned. Each
 * bind gives the row's grid a fresh GridLifeAdapter and a SubItemClickListener tied to the row
 * index. A click is forwarded to the handler as a message whose what is messageWhat. Both lists
 * are the caller's own, so the clear methods empty them for the caller too.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrenia.yongpai.widget.OtherGridView;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LifeCategoryAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;

	private List<Map<String,Object>> items=new ArrayList<Map<String,Object>>();
	
	List<List<Map<String,Object>>> subItems=new ArrayList<List<Map<String,Object>>>();
	
	private Context context;
	
	/**
	 * Package-private so SubItemClickListener can read the handler and messageWhat.
	 */
	Handler handler;
	int messageWhat;

	public LifeCategoryAdapter(Context context,List<Map<String, Object>> items,List<List<Map<String,Object>>> subItems,Handler handler,int messageWhat) {
		this.items=items;
		this.subItems=subItems;
		this.context=context;
		this.handler=handler;
		this.messageWhat=messageWhat;
		inflater = LayoutInflater.from(context);
	}
	
	public void clearItems(){
		this.items.clear();	
	}
	
	public void clearSubItems(){
		this.subItems.clear();	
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
		
		LifeCategoryHolder holder;
		if (convertView == null) {
			holder = new LifeCategoryHolder(this);
			convertView=inflater.inflate(R.layout.item_life, null);

			holder.nameView=(TextView) convertView.findViewById(R.id.typename);
			holder.gridView=(OtherGridView)convertView.findViewById(R.id.itemGridView);
			convertView.setTag(holder);
        } else {
        	holder = (LifeCategoryHolder) convertView.getTag();
        }
     

		if(holder.nameView!=null){

			holder.nameView.setText((String)items.get(i).get("name"));
		}
		
		if(holder.gridView!=null){
			
			// A new grid adapter is built on each bind, so a recycled row shows the current
			// category's entries rather than the previous one's.
			GridLifeAdapter gridAdapter =new GridLifeAdapter(context,subItems.get(i));
			holder.gridView.setOnItemClickListener(new SubItemClickListener(this, i));
			holder.gridView.setAdapter(gridAdapter);
			gridAdapter.notifyDataSetChanged();
			holder.gridView.postInvalidate();
		}
		 
		return convertView;
	}



}
