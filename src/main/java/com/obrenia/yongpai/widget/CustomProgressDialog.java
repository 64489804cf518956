/*
 * Shows a translucent, title-less loading dialog with an optional message. The views are looked up
 * in onCreate. show() first calls super.show(), which runs onCreate on the first call, and only
 * then touches the views. It then posts a DialogStartRunnable 50 ms later, and that runnable
 * starts the frame animation and the view animation. dismiss() stops both animations again.
 */
package com.obrenia.yongpai.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.app.R;

public class CustomProgressDialog extends Dialog
{
	ImageView loadingImage;
	AnimationDrawable loadingDrawable;
	Animation loadingAnimation;
	private TextView messageView;

	private Handler handler = new Handler();
	private Context context;
	/**
	 * -1 means no override, so show() keeps the background the layout gives loadingImage.
	 */
	private int backgroundResId = -1;
	private String message = null;

	public CustomProgressDialog(Context context)
	{
		super(context,android.R.style.Theme_Translucent_NoTitleBar);
		
		this.context = context;
	}

	public void setMessage(String msg){
		this.message = msg;
	}
	
	public void dismiss()
	{
		super.dismiss();
		// Each animation is null-checked because dismiss() can run before onCreate has filled
		// these fields.
		if (loadingDrawable != null)
		{
			loadingDrawable.stop();
		}
		if (loadingAnimation != null)
		{
			loadingImage.clearAnimation();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customprogressdialog);
		loadingImage = (ImageView) findViewById(R.id.loadingImageView);
		messageView = (TextView)findViewById(R.id.id_tv_loadingmsg);
		// Only a frame-animation background yields a drawable to start; any other background
		// leaves loadingDrawable null, and both show's runnable and dismiss skip it.
		if (loadingImage.getBackground() instanceof AnimationDrawable)
		{
			loadingDrawable = (AnimationDrawable) loadingImage.getBackground();
		}
		loadingAnimation = AnimationUtils.loadAnimation(context,
				R.anim.anim_loading);

	}
	
	public void show()
	{
		super.show();
		// These view calls come after super.show(), since before the first show onCreate has not
		// run and loadingImage and messageView are still null.
		if (backgroundResId != -1)
		{
			loadingImage.setBackgroundResource(backgroundResId);
		}
		if(message != null){
			messageView.setText(message);
		}
		// start the animations shortly after the dialog is shown
		handler.postDelayed(new DialogStartRunnable(this), 50);
	}

}
