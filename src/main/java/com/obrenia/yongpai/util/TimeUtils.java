/*
 * Formats times for display. formatRelativeTime picks minutes, hours or days since the time, or a
 * formatted date once 30 days have passed; the other methods wrap SimpleDateFormat and Calendar.
 */
package com.obrenia.yongpai.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间日期转换工具类
 *
 */
public class TimeUtils {

	public static final String formatRelativeTime(long time) {
		long current = System.currentTimeMillis();
		long delta = current - time;

		StringBuilder sb = new StringBuilder();
		// A time of 0 gives an empty result; a delta of 90 minutes falls in the hour branch and
		// gives 5400000 / 3600000 = 1.
		if (0 == time) {
			sb.append("");
		} else if (delta < 60L * 1000L) {
			sb.append("刚刚");
		}else if (delta < 60L * 60L * 1000L) {
			sb.append(delta / (60L * 1000L) + "");
		} else if (delta < 24L * 60L * 60L * 1000L) {
			sb.append(delta / (60L * 60L * 1000L) + "");
		} else if (delta < 30L * 24L * 60L * 60L * 1000L) {
			sb.append(delta / (24L * 60L * 60L * 1000L) + "");
		} else {
			sb.append(formatDate(new Date(time), ""));
		}
		return sb.toString();
	}

	public static String getWeekday(Date date) {
		String[] weekDays = { "", "", "", "", "",
				"", "" };

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index from 0 to 6.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

		return "" + weekDays[w];
	}

	public static String formatDate(Date date, String formate) {

		return new SimpleDateFormat(formate).format(date);

	}

	public static Date parseDate(String date, String formate) {

		SimpleDateFormat sdf = new SimpleDateFormat(formate);

		Date d = null;
		try {
			d = sdf.parse(date);
		} catch (Exception e) {
			// An unparseable string yields the current time instead of null.
			Log.e("", e.getMessage());
			d = new Date();
		}

		return d;
	}

}
