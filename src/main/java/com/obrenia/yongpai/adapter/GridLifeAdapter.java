/*
 * Binds a list of maps to grid cells, each showing the "name" string in a text view and loading
 * the "img" URL into an image view through xUtils BitmapUtils. The adapter keeps the caller's list
 * itself, so later changes to it appear after notifyDataSetChanged. GridLifeHolder caches each
 * inflated cell's child views in the cell's tag. One display config, built in the constructor,
 * supplies the picture shown while an image loads or after it fails.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GridLifeAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	/**
	 * Replaced by the constructor argument, so this field and the caller's list are the same
	 * object.
	 */
	private List<Map<String,Object>> items=new ArrayList<Map<String,Object>>();
	
	private BitmapUtils bitmapUtils;
    private BitmapDisplayConfig displayConfig; // 显示配置
	
	private Context context;
	
	public GridLifeAdapter(Context context,List<Map<String, Object>> items) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		this.items=items;
		bitmapUtils = new BitmapUtils(context);
        
        // One config per adapter, shared by every cell's image request.
        displayConfig = new BitmapDisplayConfig(); // 初始化配置

        Drawable mDefaultBitmap=context.getResources().getDrawable(R.drawable.default_news_img_1);
        
        displayConfig.setLoadFailedDrawable(mDefaultBitmap);
        displayConfig.setLoadingDrawable(mDefaultBitmap);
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
		GridLifeHolder holder;
		// Children are inflated and looked up only when no recycled cell is offered; a recycled
		// cell reuses the holder stored in its tag.
		if (convertView == null) {
			holder = new GridLifeHolder(this);
			convertView=inflater.inflate(R.layout.item_grid_life, null);

			holder.nameView=(TextView) convertView.findViewById(R.id.circle_itemname);
			holder.imageView=(ImageView)convertView.findViewById(R.id.circle_itemimg);
			
            convertView.setTag(holder);
        } else {
        	holder = (GridLifeHolder) convertView.getTag();
        }
     

		if(holder.nameView!=null){

			holder.nameView.setText((String)items.get(i).get("name"));
		}
		
		if(holder.imageView!=null){
			
            // Without an "img" key no image request is made for this cell.
            if(items.get(i).containsKey("img")){
        		// Set before each request, so every image goes through BitmapUtils with
        		// original-size display turned off.
        		bitmapUtils.configDefaultShowOriginal(false);
        		bitmapUtils.display(holder.imageView, (String)items.get(i).get("img"),displayConfig);
            }
            
		}
		 
		return convertView;
	}


}
