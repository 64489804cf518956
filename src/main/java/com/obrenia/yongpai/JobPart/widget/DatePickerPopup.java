/*
 * Shows a popup with year, month and day wheels preset from a date string, and reports the result
 * to a Handler as Message codes chosen by the caller. The constructor normalizes the date, turns
 * it into wheel indices and builds the day wheel through updateDays, which DatePickerListener also
 * calls whenever a wheel moves. updateDays sizes the day wheel to the chosen month and keeps the
 * date field in step. Submit sends that date zero-padded in a Bundle, and every dismissal posts
 * the cancel code.
 */
package com.obrenia.yongpai.JobPart.widget;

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

import io.dcloud.H55BDF6BE.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerPopup extends PopupWindow implements View.OnClickListener {
		private Activity activity;
		private Handler handler;

        private View contentView;
        private ViewFlipper flipper;
        WheelView yearWheel, monthWheel, dayWheel;

        private Button submitButton;
        private Button cancelButton;	

		private DateNumericAdapter yearAdapter;
		private DateNumericAdapter monthAdapter;
		private DateNumericAdapter dayAdapter;
		
		/**
		 * Defaults used when the normalized date has no '-'; the year wheel spans 100 years back
		 * to this year, so index 100 is the current year.
		 */
		private int yearIndex = 80;
		private int monthIndex = 5;
		private int dayIndex = 14;
		
		private int submitWhat, cancelWhat;
		
		private String date;

    public DatePickerPopup(Activity activity, Handler handler, int submitWhat, int cancelWhat, String date) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        this.submitWhat = submitWhat;
        this.cancelWhat = cancelWhat; 
        this.date = normalizeDate(date);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.wheelpickdate, null);

        flipper = new ViewFlipper(activity);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 添加按钮
        yearWheel = (WheelView)contentView.findViewById(R.id.year);
        monthWheel = (WheelView)contentView.findViewById(R.id.month);
        dayWheel = (WheelView)contentView.findViewById(R.id.day);
        submitButton = (Button) contentView.findViewById(R.id.submit);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        DatePickerListener onChangedListener = new DatePickerListener(this);
        int year = calendar.get(Calendar.YEAR);
        
        if(this.date!=null && this.date.contains("-")){
        	String[] values=this.date.split("-");
        	// A year 30 back maps to 100 - 30 = 70; month and day become zero-based.
        	yearIndex = 100 - (year - Integer.parseInt(values[0]));
        	monthIndex = Integer.parseInt(values[1]) - 1;
        	dayIndex = Integer.parseInt(values[2]) - 1;
        }

        monthAdapter = new DateNumericAdapter(this, activity, 1, 12, 5);

        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(monthIndex);
        monthWheel.addChangingListener(onChangedListener);
        yearAdapter = new DateNumericAdapter(this, activity, year - 100, year, 80);
        
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(yearIndex);
        yearWheel.addChangingListener(onChangedListener);
        // updateDays reads the year and month wheels, so they are positioned first; this call
        // creates the day adapter before the day index is set.
        updateDays(yearWheel, monthWheel, dayWheel);
        
        dayWheel.setCurrentItem(dayIndex);
        // Run again so a day index past the month's end is clamped and the date field reflects the
        // final positions.
        updateDays(yearWheel, monthWheel, dayWheel);
        // Attached after setup, so the setCurrentItem calls above are not reported to it.
        dayWheel.addChangingListener(onChangedListener);
        flipper.addView(contentView);
        flipper.setFlipInterval(6000000);
        setContentView(flipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        update();

    }

    /**
     * Returns today when the input is null, empty, has fewer than three '-' parts or fails to
     * parse, logging the exception. Parts are left-padded by prefixing zeros and keeping the tail:
     * ('00' + '3').substring(1) gives '03'. The output drops the padding again.
     */
    public static String normalizeDate(String date){
    	Date result = new Date();
    	if(date != null) {
	    	try{
	    		if(date.length() > 0) {
			    	String[] values=date.split("-");
			    	if(values.length > 2) {
				    	for(int i = 0; i < 3; i++){	    		
							if(i == 0) { values[i] = ("0000" + values[i]).substring(values[i].length()); }
							else{ values[i] = ("00" + values[i]).substring(values[i].length()); }
				    	}
				    	result = TimeUtils.parseDate(values[0] + "-" + values[1] + "-" + values[2], "yyyy-MM-dd");
			    	}
	    		}
	    	}catch(Exception e){
	    		Log.e("Errrr", e.getMessage());
	    	}
    	}
    	return TimeUtils.formatDate(result, "yyyy-M-d");
    }  
    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    final void updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Setting day 1 first stops the year and month changes from rolling over: on the 31st,
        // picking a 30-day month would otherwise spill into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The calendar year is the current year minus 100 plus the wheel index, and the date
        // string uses it as is. Index 75 gives a year 25 back.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 100 + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayAdapter = new DateNumericAdapter(this, activity, 1, maxDays, today - 1);
		
        day.setViewAdapter(dayAdapter);
		// Clamps to the month: day index 30 in a 30-day month gives min(30, 31) - 1 = 29, the
		// 30th.
		day.setCurrentItem(Math.min(maxDays, day.getCurrentItem() + 1) - 1, true);
        date = calendar.get(Calendar.YEAR)+"-"+(month.getCurrentItem()+1)+"-"+(day.getCurrentItem()+1);
    }

    @Override
    public void dismiss() {
        // Sent on every dismiss, so after Submit the handler receives the submit message and then
        // this one.
        Message msg = new Message();
        msg.what = cancelWhat;
        handler.sendMessage(msg);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        	case R.id.cancel: // 顶上的取消按钮
        		dismiss();
        		break;
        	case R.id.submit:
	            Message msg = new Message();
	            msg.what = submitWhat;
	          	Bundle bundle = new Bundle();
	            // Reparses the unpadded date and pads it, so a month 3 and day 7 come out as 03
	            // and 07.
	            bundle.putString("date", TimeUtils.formatDate(TimeUtils.parseDate(date, "yyyy-M-d"), "yyyy-MM-dd"));
	          	msg.setData(bundle);
	          	handler.sendMessage(msg);
	          	dismiss();
            break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        flipper.startFlipping();
    }
}
