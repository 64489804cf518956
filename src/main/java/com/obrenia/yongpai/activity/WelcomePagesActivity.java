/*
 * Fullscreen three-page intro. Each page is a RelativeLayout with a stretched image from
 * pageImages, and the last page also holds a jump button placed 100dp above the bottom. A row of
 * 10dp dots, one per page, sits on top of the pager with the first dot highlighted. The pages and
 * the dot images are package-private, for use by WelcomePagesAdapter and
 * WelcomePageChangeListener. WelcomeToHomeTask is scheduled on a Timer 2000 ms after creation,
 * whatever the user does.
 */
package com.obrenia.yongpai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.obrenia.yongpai.AppApplication;
import com.obrenia.yongpai.util.DensityUtils;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.Timer;

public class WelcomePagesActivity extends Activity {
	ArrayList<View> pages;
 /**
  * Its length sets the page count and must not exceed pageImages.length, since the loop indexes
  * both.
  */
 RelativeLayout[] pageLayouts=new RelativeLayout[3];
	private ViewGroup rootView;
	private ViewGroup pointContainer;
	private ImageView pointView;
	
	ImageView[] pointImages;
	private ViewPager viewPager;
	private int[] pageImages=new int[]{R.drawable.welcome1,R.drawable.welcome2,R.drawable.welcome3};
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The window feature must be requested before setContentView, or Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    LayoutInflater mInflater=getLayoutInflater();
        pages=new ArrayList<View>();
        for(int i=0;i<pageLayouts.length;i++){
            pageLayouts[i]=new RelativeLayout(this);
        	ImageView imageView=new ImageView(this);
        	LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        	imageView.setBackgroundResource(pageImages[i]);
        	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        	pageLayouts[i].addView(imageView, params);
        }
        Button jumpBtn=(Button)mInflater.inflate(R.layout.welcome_page_jumpbtn, null);
        LayoutParams btnParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnParams.bottomMargin=DensityUtils.dpToPx(this, 100);
        // Only the last page gets the button. Its look comes from welcome_page_jumpbtn, and no
        // click listener is set here.
        pageLayouts[pageLayouts.length-1].addView(jumpBtn, btnParams);
       // The Timer runs the task on its own background thread, not the UI thread.
       new Timer().schedule(new WelcomeToHomeTask(this),2000);
	    rootView=(ViewGroup)mInflater.inflate(R.layout.welcome_pages, null);
	    pointContainer=(ViewGroup)rootView.findViewById(R.id.viewGroup);
	    viewPager=(ViewPager)rootView.findViewById(R.id.guidePages);
	    for(int i=0;i<pageLayouts.length;i++){
	    pages.add(pageLayouts[i]);
	    }
	    pointImages=new ImageView[pages.size()];
	    for(int i=0;i<pages.size();i++){
	    pointView=new ImageView(this);
	    pointImages[i]=pointView;
	    if(i==0){
	        pointImages[i].setBackgroundResource(R.drawable.point_2);
	    }else{
	        pointImages[i].setBackgroundResource(R.drawable.point_1);
	    }
	    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 10),DensityUtils.dpToPx(this, 10));
	    params.leftMargin=DensityUtils.dpToPx(this, 5);
	    params.rightMargin=DensityUtils.dpToPx(this, 5);
	    // The dots are 10dp square with 5dp side margins, so 20dp lies between dot centres.
	    pointContainer.addView(pointImages[i], params);
	    }
	    setContentView(rootView);
	    // Raises the dot row above the pager within their parent so the pages do not cover it.
	    pointContainer.bringToFront();
	 viewPager.setAdapter(new WelcomePagesAdapter(this));
	    viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
	    AppApplication.addActivity(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppApplication.removeActivity(this);
	}

}
