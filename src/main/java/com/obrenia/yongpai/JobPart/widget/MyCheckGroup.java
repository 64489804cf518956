/*
 * Lays out a row or column of image-and-label pairs that act as a single-choice group. buildItems
 * adds one ImageView and one TextView per item, shows the first image checked, and gives each
 * image a CheckClickListener that calls back into setChecked. setChecked repaints every image and
 * records the index of the clicked one, which getCheckid returns.
 */
package com.obrenia.yongpai.JobPart.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 复选框LinearLayout
 */
public class MyCheckGroup extends LinearLayout{
	/**
	 * Only the images are kept; setChecked finds the clicked item by matching the View against
	 * this list.
	 */
	List<ImageView> checkViews = new ArrayList<ImageView>();
	List<String> itemTexts = new ArrayList<String>();
	int checkedIndex;
	int orientation;
	int blankResId = R.drawable.tp_blank;
	int checkResId =  R.drawable.tp_check;
	private Context context;

	public MyCheckGroup(Context context, ArrayList<String> items,int orientation) {
		super(context);
		itemTexts = items;
		this.orientation=orientation;
		this.context=context;
		this.buildItems();
	}
	private void buildItems(){
		this.setOrientation(this.orientation);
		// The context is cast to Activity to read the display metrics, so the group must be built
		// from an Activity.
		DisplayMetrics metric = new DisplayMetrics();  
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metric);  
        float density = metric.density;
		// Left and right image margins of 30 dp and 10 dp, converted to pixels by the screen
		// density.
		int left=(int)(density*30);
		int right=(int)(density*10);

		for (int i = 0; i < itemTexts.size(); i++) {
			ImageView iv = new ImageView(this.getContext());
			if(i==0)
				iv.setImageResource(checkResId);
			else 
				iv.setImageResource(blankResId);
			iv.setOnClickListener(new CheckClickListener(this));
			this.checkViews.add(iv);
			TextView gs = new TextView(this.getContext());
			gs.setText(itemTexts.get(i));
			LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(left, 0, right, 0);
			this.addView(iv,lp);
			this.addView(gs);
		}	
	}
		
		final void setChecked(View view){
			for(int i=0;i<this.checkViews.size();i++){
					if(this.checkViews.get(i).equals(view)){
						this.checkViews.get(i).setImageResource(checkResId);
						this.checkedIndex=i;
					}
					else
						this.checkViews.get(i).setImageResource(blankResId);
			}
		}
	/**
	 * Returns the index of the checked item in this group.
	 * Before any click, the returned value is 0.
	 * @return the index of the checked item
	 */
	public int getCheckid() {
		return checkedIndex;
	}

}
