/*
 * Runnable that passes each view in the activity's imageViews list, in list order, to the
 * activity's addImageView method.
 */
package com.obrenia.yongpai.zhukun.Activity;

class AddImageViewsRunnable implements Runnable {
	final ShowWebImageActivity activity;

	AddImageViewsRunnable(ShowWebImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i = 0; i < this.activity.imageViews.size(); i++) {
			activity.addImageView(this.activity.imageViews.get(i));
		}
	}
}
