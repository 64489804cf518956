/*
 * PhotoView tap listener that closes ShowWebImageActivity on any tap on the image, ignoring the
 * tap coordinates.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;

class ImageTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
	final ShowWebImageActivity activity;

	ImageTapListener(ShowWebImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		activity.finish();
	}
}
