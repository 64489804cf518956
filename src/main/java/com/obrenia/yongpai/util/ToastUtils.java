package com.obrenia.yongpai.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast显示类，可用于IntentService等场景中
 */
public class ToastUtils {
	/**
	 * Bound to the main looper, so toasts requested from any thread, including IntentService
	 * workers, are shown on the UI thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());

	static Toast toast = null;
	/**
	 * Lock shared by both task types; the shared toast is only read or replaced while holding it.
	 */
	static Object synObj = new Object();

	/**
	 * 显示文本 Toast信息 >>>> Toast.LENGTH_SHORT
	 * @param context
	 * @param text
	 */
	public static void showText(final Context context, final String text) {
		showTextWithDuration(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示文本 Toast信息 >>>> 自定义时间
	 * @param context
	 * @param text
	 * @param duration
	 */
	public static void showTextWithDuration(final Context context, final String text, final int duration) {
		// Returns at once; the toast appears later on the main thread.
		handler.post(new TextToastTask(text, duration, context));
	}

	/**
	 * 显示资源文本 Toast信息 >>>> Toast.LENGTH_SHORT
	 * @param context
	 * @param resId
	 */
	public static void showResId(final Context context, final int resId) {
		showResIdWithDuration(context, resId, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示资源文本 Toast信息 >>>> 自定义时间
	 * @param context
	 * @param resId
	 * @param duration
	 */
	public static void showResIdWithDuration(final Context context, final int resId, final int duration) {
		handler.post(new ResIdToastTask(resId, duration, context));
	}
}
