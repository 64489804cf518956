/*
 * Popup with take-photo, pick-from-library and cancel rows. Tapping any row sends a clickWhat
 * message whose "type" is "1", "2" or "3", then calls dismiss, which sends dismissWhat. A row tap
 * therefore yields both messages in that order, while a close without a tap yields only
 * dismissWhat. The inflated layout is wrapped in a single-child ViewFlipper and shown full width,
 * wrap height, focusable, on a transparent background.
 */
package com.obrenia.yongpai.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import io.dcloud.app.R;

public class PickImagePopup extends PopupWindow implements View.OnClickListener {

	private Activity activity;
	private Handler handler;
	/**
	 * Message.what codes chosen by the caller so its Handler can tell a row choice from a close.
	 */
	private int clickWhat;
	private int dismissWhat;
	
	private View contentView;
	private ViewFlipper flipper;

	private LinearLayout takePhotoLayout;
	private LinearLayout pickLibraryLayout;
	private LinearLayout cancelLayout;

	public PickImagePopup(Activity activity,Handler handler,int clickWhat,int dismissWhat) {
		super();
		this.activity = activity;
		this.handler = handler;
		this.clickWhat = clickWhat;
		this.dismissWhat = dismissWhat;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.reportstuff_pick_image, null);

		flipper = new ViewFlipper(activity);
		flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		takePhotoLayout = (LinearLayout)contentView.findViewById(R.id.ll_takephoto);
		pickLibraryLayout = (LinearLayout)contentView.findViewById(R.id.ll_picklibrary);
		cancelLayout = (LinearLayout) contentView.findViewById(R.id.ll_cancle);

		takePhotoLayout.setOnClickListener(this);
		pickLibraryLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);

		flipper.addView(contentView);
		flipper.setFlipInterval(6000000);

		setContentView(flipper);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		update();
	}
	
	/**
	 * Sends dismissWhat before the real close, on every path that reaches dismiss(), including the
	 * one at the end of onClick.
	 */
	public void dismiss(){
		//通知PopupWindow监听器
		Message fromPopupWindow = new Message();
		fromPopupWindow.what = dismissWhat;
		handler.sendMessage(fromPopupWindow);
		//调用父类实际的dismiss方法
		super.dismiss();
	}
	
	public void onClick(View v) {
		// The Bundle is sent even if no case matches, and then carries no "type" key.
		Message fromPopupWindow = new Message();
		fromPopupWindow.what = clickWhat;
		Bundle data = new Bundle();
		switch (v.getId()){
		case R.id.ll_takephoto:
			data.putString("type", "1");
			break;
		case R.id.ll_picklibrary:
			data.putString("type", "2");
			break;
		case R.id.ll_cancle:
			data.putString("type", "3");
			break;
		}

		fromPopupWindow.setData(data);
		handler.sendMessage(fromPopupWindow);
		// Comes after the clickWhat message is queued, so the handler sees clickWhat before
		// dismissWhat.
		dismiss();
	}



	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);

		flipper.startFlipping();
	}
	
	
	
}
