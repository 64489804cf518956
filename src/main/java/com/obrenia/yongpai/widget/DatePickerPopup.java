/*
 * Popup with year, month and day wheels that reports the picked date to a Handler. The constructor
 * first normalizes the incoming date through formatDate and turns it into wheel indexes. It then
 * builds the month and year adapters and calls updateDays, which sizes the day wheel and rewrites
 * selectedDate. A shared DatePickerChangeListener repeats updateDays on every wheel change. Submit
 * sends submitWhat with the date as yyyy-MM-dd and then calls dismiss, which sends cancelWhat, so
 * every close ends with a cancelWhat message, even after a submit.
 */
package com.obrenia.yongpai.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.obrenia.yongpai.util.TimeUtils;
import com.obrenia.yongpai.wheel.widget.WheelView;

import io.dcloud.app.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerPopup extends PopupWindow implements View.OnClickListener {

	/**
	 * Held as yyyy-M-d, e.g. "2003-6-5"; updateDays rewrites it on every wheel change and the
	 * submit branch reparses it.
	 */
	private String selectedDate;

	private DateNumericAdapter dayAdapter;

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	private DateNumericAdapter yearAdapter;
	private DateNumericAdapter monthAdapter;
	/**
	 * Defaults used when selectedDate has no "-": year index 80 is nowyear-20, month index 5 is
	 * June, and day index 14 is the 15th.
	 */
	private int yearIndex = 80;
	private int monthIndex = 5;
	private int dayIndex = 14;
	private Activity activity;
	private Handler handler;
	private int submitWhat;
	private int cancelWhat;
	
	private View contentView;
	private ViewFlipper flipper;

	
	private Button submitButton;
	private Button cancelButton;

	public DatePickerPopup(Activity activity,Handler handler,int submitWhat,int cancelWhat,String selected) {
		super(activity);
		this.activity = activity;
		this.handler = handler;
		this.submitWhat = submitWhat;
		this.cancelWhat = cancelWhat;
		this.selectedDate = formatDate(selected);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.wheelpickdate_popup, null);

		flipper = new ViewFlipper(activity);
		flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		yearWheel = (WheelView) contentView.findViewById(R.id.year);
		monthWheel = (WheelView) contentView.findViewById(R.id.month);
		dayWheel = (WheelView) contentView.findViewById(R.id.day);
		submitButton = (Button) contentView.findViewById(R.id.submit);
		cancelButton = (Button) contentView.findViewById(R.id.cancel);

		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		Calendar calendar = Calendar.getInstance();

		DatePickerChangeListener listener = new DatePickerChangeListener(this);

		int nowyear = calendar.get(Calendar.YEAR);

		if (selectedDate!=null && selectedDate.contains("-")) {
			String[] selectedDates = selectedDate.split("-");
			// The year wheel runs from nowyear-100 to nowyear, so index = 100 - (nowyear - year);
			// with nowyear 2024 and year 2004 this gives 80.
			yearIndex =100-( nowyear - Integer.parseInt(selectedDates[0]) );
			// Wheel items are zero-based, so month 6 becomes index 5 and day 15 becomes index 14.
			monthIndex = Integer.parseInt(selectedDates[1]) -1;
			dayIndex = Integer.parseInt(selectedDates[2]) -1;
		}
		
		// month
		monthAdapter = new DateNumericAdapter(DatePickerPopup.this, activity, 1, 12, 5);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(monthIndex);
		monthWheel.addChangingListener(listener);

		// year
		yearAdapter = new DateNumericAdapter(DatePickerPopup.this, activity, nowyear - 100, nowyear , 80);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(yearIndex);
		yearWheel.addChangingListener(listener);

		// day
		updateDays(yearWheel, monthWheel, dayWheel);
		// The first updateDays gives the day wheel an adapter before the item is set. The second
		// recomputes selectedDate now that the day wheel holds dayIndex.
		dayWheel.setCurrentItem(dayIndex);
		updateDays(yearWheel, monthWheel, dayWheel);
		dayWheel.addChangingListener(listener);

		// The flipper holds only contentView, so startFlipping in showAtLocation has no other view
		// to switch to.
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
	 * Rebuilds the day wheel for the chosen month and clamps the day. The year is nowyear-100+index:
	 * index 80 gives nowyear-20. The month is measured from its 1st, so today's day cannot roll it over.
	 */
	final void updateDays(WheelView yearWheel, WheelView monthWheel,
			WheelView dayWheel) {

		Calendar calendar = Calendar.getInstance();
		// today - 1 becomes the day adapter's last constructor argument, the zero-based index of
		// today's day.
		int today = calendar.get(Calendar.DATE);
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.YEAR,
				calendar.get(Calendar.YEAR) - 100 + yearWheel.getCurrentItem());
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());

		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		dayAdapter = new DateNumericAdapter(DatePickerPopup.this, activity,
				1, dayCount, today - 1);
		dayWheel.setViewAdapter(dayAdapter);

		int oldValue = dayWheel.getCurrentItem();

		// Keeps the current day where possible. With item 30 (the 31st) and a switch to a 28-day
		// February, min(28, 31) - 1 = 27 selects the 28th.
		int curValue = Math.min(dayCount, oldValue + 1) - 1;

		dayWheel.setCurrentItem(curValue, true);

		// The year comes from the adjusted calendar; month and day come from the wheel positions
		// plus one.
		selectedDate = calendar.get(Calendar.YEAR) + "-"
				+ (monthWheel.getCurrentItem() + 1) + "-"
				+ (dayWheel.getCurrentItem() + 1);

	}


	/**
	 * Pads the year to four digits and month and day to two, e.g. "2003-6-5" to "2003-06-05", so
	 * the yyyy-MM-dd parse can read it. It returns the date as yyyy-M-d. With null, an empty
	 * string or fewer than three parts, today's date is used; if the parse throws, the exception
	 * is logged and today's date is used.
	 */
	public static String formatDate(String selectedData) {
		Date date = new Date();
		try {
			if (selectedData != null) {
				if (selectedData.length() > 0) {
					String[] data = selectedData.split("-");
					if (data.length > 2) {
						for (int i = 0; i < 3; i++) {
							if (i == 0) {
								// ("0000" + part).substring(part.length()) keeps the last four
								// characters: "3" becomes "0003" and "2003" stays "2003".
								data[i] = ("0000" + data[i])
										.substring(data[i].length());
							} else {
								data[i] = ("00" + data[i])
										.substring(data[i].length());
							}
						}
						date = TimeUtils.parseDate(data[0] + "-" + data[1]
								+ "-" + data[2], "yyyy-MM-dd");
					}

				}
			}
		} catch (Exception e) {
			Log.e("Errrr", e.getMessage());
		}
		return TimeUtils.formatDate(date, "yyyy-M-d");
	}
	
	
	/**
	 * Runs on every close that goes through dismiss(), including the one at the end of a submit,
	 * so cancelWhat is sent after submitWhat as well.
	 */
	public void dismiss(){
		//通知PopupWindow监听器
		Message fromPopupWindow = new Message();
		fromPopupWindow.what = cancelWhat;
		handler.sendMessage(fromPopupWindow);
		//调用父类实际的dismiss方法
		super.dismiss();
	}
	
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.submit:
			Message fromPopupWindow = new Message();
			fromPopupWindow.what = submitWhat;
			Bundle data = new Bundle();
			// Converts the stored yyyy-M-d form to zero-padded yyyy-MM-dd, e.g. "2003-6-5" becomes
			// "2003-06-05", under the Bundle key "date".
			data.putString("date", TimeUtils.formatDate(TimeUtils.parseDate(selectedDate, "yyyy-M-d"), "yyyy-MM-dd"));

			fromPopupWindow.setData(data);
			handler.sendMessage(fromPopupWindow);
			// Called after the submit message is queued, so the handler receives submitWhat before
			// cancelWhat.
			dismiss();
			
			break;
		case R.id.cancel:
			dismiss();
			break;
		}
	}



	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);

		flipper.startFlipping();
	}
	
	
	
}
