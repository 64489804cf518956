/*
 * Two-level picker popup. The item wheel lists the values of items, and the sub-item wheel lists
 * the values of the sub list at the selected item's index. itemFieldMap and subItemFieldMap give,
 * under "key" and "value", the field names used to read each entry's key and display text. The
 * constructor runs loadItems, which selects the entry matching selItemKey and then calls
 * loadSubItems. An ItemWheelChangeListener reloads the sub-items on each item change. Submit sends
 * submitWhat with the keys and values of the visible, non-empty wheels, then dismiss sends
 * cancelWhat.
 */
package com.obrenia.yongpai.widget;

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

import io.dcloud.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WheelPickerPopup extends PopupWindow implements View.OnClickListener {

	WheelView itemWheel;
	WheelView subItemWheel;
	/**
	 * subItems is parallel to items: subItems.get(i) holds the children of items.get(i).
	 */
	private List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
	private List<List<Map<String,Object>>> subItems = new ArrayList<List<Map<String,Object>>>();
	/**
	 * itemValues and itemKeys are filled from the same entries in the same order, so one wheel
	 * position indexes both; the same holds for the sub lists.
	 */
	private List<String> itemValues = new ArrayList<String>();
	private List<String> itemKeys = new ArrayList<String>();
	private List<String> subItemValues = new ArrayList<String>();
	private List<String> subItemKeys = new ArrayList<String>();
	/**
	 * Maps "key" and "value" to the field names read from each item entry.
	 */
	private Map<String, Object> itemFieldMap;
	private Map<String, Object> subItemFieldMap;
	private Activity activity;
	private Handler handler;
	private int submitWhat;
	private int cancelWhat;
	
	private View contentView;
	private ViewFlipper flipper;

	
	private Button submitButton;
	private Button cancelButton;

	public WheelPickerPopup(Activity activity,Handler handler,int submitWhat,int cancelWhat,List<Map<String,Object>> items, List<List<Map<String,Object>>> subItems, String selItemKey, String selSubItemKey, Map<String, Object> itemFieldMap, Map<String, Object> subItemFieldMap) {
		super();
		this.activity = activity;
		this.handler = handler;
		this.submitWhat = submitWhat;
		this.cancelWhat = cancelWhat;
		this.items = items;
		this.subItems = subItems;
		this.itemFieldMap = itemFieldMap;
		this.subItemFieldMap = subItemFieldMap;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.wheelpickcommon, null);

		flipper = new ViewFlipper(activity);
		flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

		submitButton = (Button) contentView.findViewById(R.id.submit);
		cancelButton = (Button) contentView.findViewById(R.id.cancel);

		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		itemWheel = (WheelView)contentView.findViewById(R.id.wheel_items);
		subItemWheel = (WheelView)contentView.findViewById(R.id.wheel_subitems);

		loadItems(selItemKey,selSubItemKey);
		
		ItemWheelChangeListener wheelListener = new ItemWheelChangeListener(WheelPickerPopup.this);
		itemWheel.addChangingListener(wheelListener);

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
	 * Finds the first entry whose key equals selectedKey. i counts entries before the match and
	 * stops growing once found, and j then holds that index. With keys A, B, C and "B", j = 1.
	 * With no match, j stays 0, so the first entry is selected. If subItems is null or empty, the
	 * sub wheel is hidden.
	 */
	private void loadSubItems(int selIndex,String selectedKey){
		int subCurrent = 0;
		if(subItems!=null && subItems.size()>0){
			String keyField = (String)subItemFieldMap.get("key");
			String valueField = (String)subItemFieldMap.get("value");
			int i = 0;
			int j = 0;
			boolean found = false;
			// Cleared because refreshSubItems reuses these lists for a different parent item.
			subItemValues.clear();
			subItemKeys.clear();
			for(Map<String,Object> element : subItems.get(selIndex)){
				subItemValues.add((String)element.get(valueField));
				subItemKeys.add((String)element.get(keyField));
				String currentKey = (String)element.get(keyField);
				// The "" that refreshSubItems passes matches only an entry whose key is "".
				if(selectedKey.equals(currentKey)){
					found = true;
				}
				if(!found){
					i++;
				}else{
					j = i;
				}
			}
			subCurrent = j;
			String[] subItemArrray = subItemValues.toArray(new String[subItemValues.size()]);
			// A new adapter is built on each load, so the highlighted row is the one matched here.
			subItemWheel.setViewAdapter(new ItemWheelAdapter(this,activity, subItemArrray, subCurrent));
			subItemWheel.setCurrentItem(subCurrent);
		}else{
			subItemWheel.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Passes the key at the current sub position, so the same key stays selected in the new list
	 * if that list has it. Otherwise (or with no sub list at all) the first entry is selected.
	 */
	void refreshSubItems(WheelView currentWheel,WheelView subItemWheel){
		int itemIndex = currentWheel.getCurrentItem();
		// Read before the reload, so this position refers to the old sub list; the size check
		// covers a position past its end.
		int subItemIndex = subItemWheel.getCurrentItem();
		loadSubItems(itemIndex, subItemIndex < subItemKeys.size() ? subItemKeys.get(subItemIndex) : "");
	}
	
	/**
	 * Called only from the constructor, so itemValues and itemKeys are filled without clearing.
	 * The same first-match search as loadSubItems applies: keys X, Y with "Z" leaves j = 0.
	 * selItem stays -1 only when items is null or empty, and the item wheel is then hidden.
	 */
	private void loadItems(String selItemKey,String selSubItemKey) {

		int selItem = -1;
		if(items!=null && items.size()>0){
			String keyField = (String)itemFieldMap.get("key");
			String valueField = (String)itemFieldMap.get("value");
			int i = 0;
			int j = 0;
			boolean found = false;
			for(Map<String,Object> element : items){
				itemValues.add((String)element.get(valueField));
				itemKeys.add((String)element.get(keyField));
				String currentKey = (String)element.get(keyField);
				if(selItemKey.equals(currentKey)){
					found = true;
				}
				if(!found){
					i++;
				}else{
					j = i;
				}
			}
			selItem = j;
			//添加item数据
			String[] headArrray = itemValues.toArray(new String[itemValues.size()]);
			itemWheel.setViewAdapter(new ItemWheelAdapter(this,activity, headArrray, selItem));
			itemWheel.setCurrentItem(selItem);
		}else{
			itemWheel.setVisibility(View.GONE);
		}
		//添加subitem数据
		loadSubItems(selItem,selSubItemKey);
	}
	
	/**
	 * Sends cancelWhat before the real close; submit also reaches here, so the handler gets
	 * cancelWhat after submitWhat.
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
			// Keys are written only for a visible, non-empty wheel, read at its current position
			// from the parallel lists; otherwise the Bundle omits them.
			if (itemWheel.getVisibility()==View.VISIBLE && itemValues.size()>0) {
				data.putString("itemKey", itemKeys.get(itemWheel.getCurrentItem()));
				data.putString("itemValue", itemValues.get(itemWheel.getCurrentItem()));
			}
			// Uses the sub lists as last rebuilt by loadSubItems, so they match the item currently
			// selected.
			if (subItemWheel.getVisibility()==View.VISIBLE && subItemValues.size()>0) {
				data.putString("itemsubKey", subItemKeys.get(subItemWheel.getCurrentItem()));
				data.putString("itemsubValue", subItemValues.get(subItemWheel.getCurrentItem()));
			}

			fromPopupWindow.setData(data);
			handler.sendMessage(fromPopupWindow);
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
