/*
 * Shows a toast from a string resource. ToastUtils posts it to the main looper, and it locks
 * ToastUtils.synObj so one shared static Toast is reused. The context here is used only when that
 * Toast is first created.
 */
package com.obrenia.yongpai.util;

import android.content.Context;
import android.widget.Toast;

final class ResIdToastTask implements Runnable {

	final int resId;
	final int duration;
	final Context context;

	ResIdToastTask(int resId, int duration, Context context) {
		this.resId = resId;
		this.duration = duration;
		this.context = context;
	}

	@Override
	public void run() {
		synchronized (ToastUtils.synObj) {
			if (null != ToastUtils.toast) {
				// 复用已有的Toast
				ToastUtils.toast.setView(ToastUtils.toast.getView());
				ToastUtils.toast.setText(resId);
				ToastUtils.toast.setDuration(duration);
			} else {
				ToastUtils.toast = Toast.makeText(context, resId, duration);
			}
			ToastUtils.toast.show();
		}
	}
}
