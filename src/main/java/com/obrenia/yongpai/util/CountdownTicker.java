/*
 * Broadcasts an Intent with the given action right after construction and then every second, on
 * the Handler of the constructing thread, until stop removes the pending callback. The ticker
 * starts on its own in the constructor, so no start call is needed. Callers must keep the instance
 * to stop it.
 */
package com.obrenia.yongpai.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * 倒计时的定时器：每1000毫秒（1秒）发一次广播，直到stop。重复闹钟在新系统上不准时，且最短一分钟一次，
 * 不能按秒倒计时。
 */
public class CountdownTicker implements Runnable {

	/**
	 * A no-argument Handler binds to the current thread's Looper, so the ticker must be created on
	 * a thread that has one, such as the main thread.
	 */
	private final Handler handler = new Handler();
	private final Context context;
	private final String action;

	public CountdownTicker(Context context, String action) {
		this.context = context;
		this.action = action;
		// Posts rather than calls run directly, so the first broadcast happens after the
		// constructor returns.
		handler.post(this);
	}

	public void stop() {
		// Removes the one pending post. A tick already running will not be rescheduled, because
		// run posts its next tick after sending.
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		context.sendBroadcast(new Intent(action));
		// The delay counts from this tick, so the time taken by sendBroadcast adds slightly to
		// each interval.
		handler.postDelayed(this, 1000);
	}
}
