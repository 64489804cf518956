/*
 * Bitmap load callback for a SurfaceView. A loaded cover bitmap becomes the view's background,
 * wrapped in a BitmapDrawable built with the activity's resources. If the load fails, the view
 * falls back to the default news image.
 */
package com.obrenia.yongpai.fansd.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.SurfaceView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import io.dcloud.H55BDF6BE.R;

class VideoCoverLoadCallBack extends BitmapLoadCallBack<SurfaceView>{

	final VideoActivity activity;
	
	VideoCoverLoadCallBack(VideoActivity videoActivity) {
		activity = videoActivity;
	}

	@Override
	public void onLoadCompleted(SurfaceView container, String uri,
			Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		container.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
	}

	@Override
	public void onLoadFailed(SurfaceView container, String uri,
			Drawable drawable) {
		container.setBackgroundResource(R.drawable.default_news_img_1);
	}

}
