/*
 * Shows a popup with two linked wheels, one for a list of item maps and one for the sub-item maps
 * of the chosen item, and reports the choice to a Handler as caller-chosen Message codes. Two
 * mapping maps name which entry of each item map holds its key and which its display text.
 * setupWheels fills the first wheel and preselects the given values, then populateSubItems fills
 * the second wheel from the sub-list at the first wheel's position; WheelPickerListener repeats
 * this through refreshSubItems whenever the first wheel moves.
 */
package com.obrenia.yongpai.JobPart.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.obrenia.yongpai.wheel.widget.WheelView;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WheelPickerPopup extends PopupWindow implements View.OnClickListener {
		private Activity activity;
		private Handler handler;
		private int submitWhat, cancelWhat;
		/**
		 * Positions match: subItems.get(i) holds the sub-entries for dateItems.get(i).
		 */
		private List<Map<String, Object>> dateItems = new ArrayList<Map<String, Object>>();
		private List<List<Map<String, Object>>> subItems = new ArrayList<List<Map<String, Object>>>();
		
		/**
		 * Parallel lists filled from dateItems; index i of each matches wheel position i.
		 */
		private List<String> dateNames = new ArrayList<String>();
		private List<String> dateKeys = new ArrayList<String>();
		/**
		 * Rebuilt by populateSubItems each time the second wheel is refilled.
		 */
		private List<String> subNames = new ArrayList<String>();
		private List<String> subKeys = new ArrayList<String>();
        private View contentView;
        private ViewFlipper flipper;
        WheelView dateWheel, subWheel;

        private Button submitButton;
        private Button cancelButton;
		
		/**
		 * Each holds under 'key' the name of the item-map entry used as the key, and under 'value'
		 * the one used as display text.
		 */
		private Map<String,Object> dateMapping;
		private Map<String,Object> subMapping;

    public WheelPickerPopup(Activity activity, Handler handler, int submitWhat,
            int cancelWhat, List<Map<String, Object>> dateItems, List<List<Map<String, Object>>> subItems, 
            String dateValue, String subValue, Map<String,Object> dateMapping, Map<String,Object> subMapping) {
        this.activity = activity;

        this.handler = handler;
        this.submitWhat = submitWhat;
        this.cancelWhat = cancelWhat;
        this.dateItems = dateItems;
        this.subItems = subItems;
        this.dateMapping = dateMapping;
        this.subMapping = subMapping;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.wheelpickcommon, null);

        flipper = new ViewFlipper(activity);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 添加按钮
        submitButton = (Button) contentView.findViewById(R.id.submit);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        dateWheel = (WheelView) contentView.findViewById(R.id.wheel_items);
        subWheel = (WheelView) contentView.findViewById(R.id.wheel_subitems);

        setupWheels(dateValue, subValue);
        
        WheelPickerListener onChangedListener = new WheelPickerListener(this);
        // Attached after setupWheels, so the initial positioning is not reported to it.
        dateWheel.addChangingListener(onChangedListener);        
        flipper.addView(contentView);
        flipper.setFlipInterval(6000000);
        setContentView(flipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        update();

    }

    private void populateSubItems(int dateIndex, String subValue){
    	if(subItems!=null && subItems.size() > 0){
    		// subMapping must be non-null here, and so must subValue, since equals is called on
    		// it.
    		String subKey = (String)subMapping.get("key");
    		String subDisplay = (String)subMapping.get("value");
    		subNames.clear();
    		subKeys.clear();
        	int sNo = 0;
            boolean found = false;
            // sNo counts the entries before the first match, so it ends as that entry's index:
            // with keys a, b, c and subValue 'b' it stops at 1. With no match it reaches the list
            // size and is reset to 0.
            for(Map<String, Object> m : subItems.get(dateIndex)){
            	subNames.add((String)m.get(subDisplay));
            	subKeys.add((String)m.get(subKey));
                if (subValue.equals((String)m.get(subKey))) {
                    found = true;
                }
                if (!found) {
                    sNo++;
                }
            }
            if (!found) {
                sNo = 0;
            }
            String[] subKeysValue = subKeys.toArray(new String[subKeys.size()]);
            // The wheel shows the key strings, while the names are sent only on Submit.
            subWheel.setViewAdapter(new WheelItemAdapter(this, activity, subKeysValue, sNo));
            subWheel.setCurrentItem(sNo);
    	}
    	else{
    		// With no sub-items the second wheel is hidden, which also leaves its values out of
    		// the Submit bundle.
    		subWheel.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Refreshes the sub wheel for the item selected in the first wheel.
     */
    void refreshSubItems(WheelView dateItem, WheelView subItem) {
    	int dateIndex = dateItem.getCurrentItem();
    	if(subItems!=null){
    		int subIndex = subItem.getCurrentItem();
    		// Carries over the selected sub key so the refilled wheel reselects it when the new
    		// list has it, and falls back to position 0 otherwise.
    		String subKey = subKeys.isEmpty() ? "" : subKeys.get(subIndex);
        	populateSubItems(dateIndex,  subKey);
    	}
    }
    
    private void setupWheels(String dateValue, String subValue){
    	if(dateItems!=null && dateItems.size() > 0){
    		int dNo = 0;
	        boolean found = false;
	        int dateIndex = -1;
    		String key = (String)dateMapping.get("key");
    		String display = (String)dateMapping.get("value");
	        for (Map<String, Object> m : dateItems) {
	        	dateNames.add((String)m.get(display));
	        	dateKeys.add((String)m.get(key));
	            // dateValue must be non-null because equals is called on it; dNo ends at the first
	            // matching index, or 0 if there is none.
	            if (dateValue.equals((String)m.get(key))) {
	                found = true;
	                dateIndex = dNo;
	            }
	            if (!found) {
	                dNo++;
	            }
	        }
	        if (!found) {
	            dNo = 0;
	        }
	        String[] dateKeysValue = dateKeys.toArray(new String[dateKeys.size()]);
	        dateWheel.setViewAdapter(new WheelItemAdapter(this, activity, dateKeysValue, dNo));
	        dateWheel.setCurrentItem(dNo);
	        populateSubItems(dNo,  subValue);
    	}
    	else {
            dateWheel.setVisibility(View.GONE);
            populateSubItems(-1,  subValue);
        }
    }

    @Override
    public void dismiss() {
        // Posts the cancel code on every dismiss, so Submit leads to the submit message followed
        // by this one.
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
	          	// Each pair is added only if its wheel is visible and has entries, so the receiver
	          	// must allow for missing keys.
	          	if(dateWheel.getVisibility()==View.VISIBLE && dateNames.size()>0){
	          		bundle.putString("itemKey", dateKeys.get(dateWheel.getCurrentItem()));
	          		bundle.putString("itemValue", dateNames.get(dateWheel.getCurrentItem()));
	          	}
	          	if(subWheel.getVisibility()==View.VISIBLE && subNames.size() > 0){
	          		bundle.putString("itemsubKey", subKeys.get(subWheel.getCurrentItem()));
	          		bundle.putString("itemsubValue", subNames.get(subWheel.getCurrentItem()));
	          	}
	          	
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
