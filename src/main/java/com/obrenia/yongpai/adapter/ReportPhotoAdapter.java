/*
 * Shows a grid of report attachments. Entries flagged "photo" display their "img" URL and an
 * optional delete icon, and every other entry shows a cross drawing as an add cell. Clicks on the
 * delete icon and on the cross area both go through PhotoClickListener, which posts the position
 * and flag to the caller's handler, so the receiver tells delete from add by the flag. The photos
 * list is the caller's own, and removePhotos strips the photo entries from it in place.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrenia.yongpai.view.CrossView;
import com.lidroid.xutils.BitmapUtils;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportPhotoAdapter extends BaseAdapter {

	List<Map<String,Object>> photos=new ArrayList<Map<String,Object>>();
	
	private LayoutInflater inflater = null;
	private Context context;
	
	/**
	 * Package-private so PhotoClickListener can post with the handler and messageWhat.
	 */
	Handler handler;
	int messageWhat;
	
	private BitmapUtils bitmapUtils;

	
	public ReportPhotoAdapter(Context context,List<Map<String,Object>> photos,Handler handler,int messageWhat) {
		this.photos = photos;
		this.context=context;
		this.handler=handler;
		this.messageWhat=messageWhat;
		inflater = LayoutInflater.from(context);
		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Keeps only the non-photo entries; for example, [photo, photo, add] becomes [add]. The grid
	 * updates only after notifyDataSetChanged.
	 */
	public void removePhotos() {
		// iterate backwards so removal does not disturb the remaining indices
		for (int j = photos.size()-1; j>=0; j--) {
			if("photo".equals((String)photos.get(j).get("flag"))){
				photos.remove(j);
			}
		}
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		View view = null;
		if (inflater != null) {
			// A fresh view is inflated on every call and convertView is ignored, so rv_crossImg
			// never gets a second CrossView added.
			view = inflater.inflate(R.layout.reportstuff_grid_item,  null);
			
			RelativeLayout rv_photo=(RelativeLayout)view.findViewById(R.id.rv_photo);
			RelativeLayout rv_cross=(RelativeLayout)view.findViewById(R.id.rv_cross);
			RelativeLayout rv_crossImg=(RelativeLayout)view.findViewById(R.id.rv_crossImg);
			ImageView iv_reportstuff_photo=(ImageView)view.findViewById(R.id.iv_reportstuff_photo);
			ImageView iv_reportstuff_delete=(ImageView)view.findViewById(R.id.iv_reportstuff_delete);
			
			if("photo".equals((String)photos.get(i).get("flag"))){
				rv_cross.setVisibility(View.GONE);
				rv_photo.setVisibility(View.VISIBLE);
				
				// Only the string "1" in "delflag" shows the delete icon; a missing key or any
				// other value hides it.
				if("1".equals((String)photos.get(i).get("delflag"))){
					iv_reportstuff_delete.setVisibility(View.VISIBLE);
				}else{
					iv_reportstuff_delete.setVisibility(View.GONE);
				}
				
				if(photos.get(i).containsKey("img")){
					
					bitmapUtils.configDefaultShowOriginal(false);
					bitmapUtils.display(iv_reportstuff_photo, (String)photos.get(i).get("img"));
				
				}
				
			}else{
				rv_photo.setVisibility(View.GONE);
				rv_cross.setVisibility(View.VISIBLE);
				
				// The cross is drawn in the resource color and added to rv_crossImg as its child.
				CrossView crossView1=new CrossView(context, context.getResources().getColor(R.color.reportstuff_crossimg_bgcolor));
				crossView1.setPwidth(4.0f);
				rv_crossImg.addView(crossView1);
				
			}
			
			// A listener for this position is attached to every row, whatever its flag.
			iv_reportstuff_delete.setOnClickListener(new PhotoClickListener(this, i));
			
			rv_crossImg.setOnClickListener(new PhotoClickListener(this, i));
			

		}
		return view;
	}
}
