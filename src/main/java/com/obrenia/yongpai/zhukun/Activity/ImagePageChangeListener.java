package com.obrenia.yongpai.zhukun.Activity;

import android.support.v4.view.dx;

class ImagePageChangeListener implements dx {
	final ShowWebImageActivity activity;

	ImagePageChangeListener(ShowWebImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(int state) {

	}

	@Override
	public void a(int position, float offset, int offsetPixels) {

	}

	@Override
	public void a(int index) {
		this.activity.indexText.setText((index + 1) + "/" + this.activity.imageUrls.size());
	}
}
