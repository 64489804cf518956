/*
 * Drives the first step of the application, choosing a submission location from a two-level area
 * and sub-area picker. onCreate creates a single-thread executor and queues
 * ShebaoAddressLoadRunnable. loadSubAreas reserves one null slot per area in jigouListsByArea and
 * queues one ShebaoAddressItemRunnable per index. onLoadMore then turns jigouList and
 * jigouListsByArea into the map lists that WheelPickerPopup consumes. The popup reports back
 * through dataHandler, setSelection stores the chosen sub-area code, and btn_next forwards it to
 * ShebaoShengbaoActivity. onDestroy clears both handlers and stops the executor, and loadSubAreas
 * checks for that shutdown.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.bean.JigouBean;
import com.obrenia.yongpai.JobPart.bean.ShebaoDetailBean;
import com.obrenia.yongpai.JobPart.widget.DatePickerPopup;
import com.obrenia.yongpai.JobPart.widget.WheelPickerPopup;
import com.obrenia.yongpai.common.AppManager;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 社保第1步，选择社保地点
 * @className ShebaoAddressActivity
 *
 */

public class ShebaoAddressActivity extends JobBaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.tv_shebao_jyzs)
	TextView tv_shebao_jyzs;
	
	/**
	 * Single-thread executor: queued tasks run one at a time in submission order, so the load task
	 * runs before any per-area task queued after it.
	 */
	ExecutorService executor;

	List<JigouBean> jigouList;
	
	ShebaoDetailBean detailBean;
	
	private String code;
	
	/**
	 * Holds a reference to this activity, so its pending messages are removed in onDestroy.
	 */
	final Handler loadHandler = new ShebaoAddressUiHandler(this);
	
	/**
	 * Current picker selection by label; passed to each new WheelPickerPopup as its starting
	 * position.
	 */
	String areaName, subName;
	
	/**
	 * 设置选中的地区和网点，地区编码不使用
	 */
	void setSelection(String areaName, String areaCode, String subName, String subCode){
		this.areaName = areaName;
		this.subName = subName;
		tv_shebao_jyzs.setText(subName);
		// The sub-area code is what btn_next forwards as selectJyzsCode; it stays null until a
		// selection is made.
		code = subCode;
	}
	
	/**
	 * One inner list per area, indexed like jigouList; onLoadMore calls size() on each slot, so
	 * every null placeholder must be replaced before it runs.
	 */
	List<List<JigouBean>> jigouListsByArea = new ArrayList<List<JigouBean>>();
	
	int selectedIndex = 0;
	
	/**
	 * 生成地区选择数据
	 */
	final void onLoadMore() {
		// Each area becomes a map of areaname/areacode, and its sub-areas become a parallel list
		// of subname/subcode maps at the same index in subItems.
		for(int i=0; i< jigouList.size(); i++){
			Map<String, Object> item_map = new HashMap<String, Object>();
			item_map.put("areaname", jigouList.get(i).getName());
			item_map.put("areacode", jigouList.get(i).getCode());
			areaItems.add(item_map);
			List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
			for(int j=0; j<jigouListsByArea.get(i).size(); j++){
				Map<String, Object> subitem_map = new HashMap<String, Object>();
				subitem_map.put("subname", jigouListsByArea.get(i).get(j).getName());
				subitem_map.put("subcode", jigouListsByArea.get(i).get(j).getCode());
				tempList.add(subitem_map);
			}
			subItems.add(tempList);
		}
		
		// These maps name which entry of each item map holds the label ("key") and the code
		// ("value"); the lookups below read items through them.
		areaKeys.put("key", "areaname");
		areaKeys.put("value", "areacode");
		subKeys.put("key", "subname");
		subKeys.put("value", "subcode");
		
		// 已有申报记录时回显所选地点
		if(detailBean != null && detailBean.getJyzs() != null){
			// Scans every sub-area of every area for a code equal to the saved jyzs. The loop
			// never breaks, so if two sub-areas share that code the last one scanned wins. For
			// example, a match at area 2, sub-area 0 selects area 2's label and that sub-area's
			// label.
			for(int area=0; area<subItems.size(); area++){
				for(int subarea=0; subarea<subItems.get(area).size(); subarea++){
					// toString() throws NullPointerException if a sub-area has no code.
					String subareacode = subItems.get(area).get(subarea).get((String)subKeys.get("value")).toString();
					// 匹配到code
					if(subareacode.equals(detailBean.getJyzs())){
						String subt = subItems.get(area).get(subarea).get((String)subKeys.get("key")).toString();
						String areacodet = areaItems.get(area).get((String)areaKeys.get("value")).toString();
						String areat = areaItems.get(area).get((String)areaKeys.get("key")).toString();
						// Besides the names, this sets the text view and the code that btn_next
						// forwards.
						setSelection(areat, areacodet, subt, subareacode);
						areaName = areat;
						subName = subt;
					}
				}
			}
			// 默认初始化第一位
			if(areaName==null || subName==null){
				// No saved code matched, so the picker opens at the first area and its first
				// sub-area, but the text view and code stay unset. This requires at least one area
				// with at least one sub-area, otherwise get(0) throws IndexOutOfBoundsException.
				areaName = (String) areaItems.get(0).get((String)areaKeys.get("key"));
				subName = (String) subItems.get(0).get(0).get((String)subKeys.get("key"));
			}
		}else{
			// 默认初始化第一位
			areaName = (String) areaItems.get(0).get((String)areaKeys.get("key"));
			// Same default when there is no saved record, with the same non-empty requirement.
			subName = (String) subItems.get(0).get(0).get((String)subKeys.get("key"));
		}
	}
	
	final void loadSubAreas(){
		// The areas may arrive after onDestroy has shut the executor down.
		if(executor.isShutdown()){
			return;
		}
		// Each null placeholder is added before its task is queued, so the list already has
		// jigouList.size() slots when any task for index i runs.
		for(int i=0; i< jigouList.size(); i++){
			jigouListsByArea.add(null);
			executor.execute(new ShebaoAddressItemRunnable(this, i));
		}
	}
	
	private void loadJigou(){
		// Queued on the same executor as the per-area tasks, so it runs before them.
		executor.execute(new ShebaoAddressLoadRunnable(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_shebao_address);
		ViewUtils.inject(this);
		// Must exist before loadJigou runs and before onDestroy calls shutdownNow.
		executor = Executors.newSingleThreadExecutor();
		registerTextView();
		loadJigou();
	}

	private List<TextView> textViews = new ArrayList<TextView>();
	
	private void registerTextView() {
		textViews.add(tv_shebao_jyzs);
	}
	
	private DatePickerPopup dialog = null;
	
	private List<Map<String, Object>> areaItems = new ArrayList<Map<String, Object>>();
	private List<List<Map<String, Object>>> subItems = new ArrayList<List<Map<String, Object>>>();
	private Map<String, Object> areaKeys = new HashMap<String, Object>();
	private Map<String, Object> subKeys = new HashMap<String, Object>();
	private WheelPickerPopup jyzsPopup;
	
	// 接收选择框的回调
	private final Handler dataHandler = new ShebaoAddressHandler(this);
	
	@Override
	@OnClick({R.id.tv_shebao_jyzs, R.id.btn_next})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.tv_shebao_jyzs:
			// A new popup is built on every tap from the current lists and the current
			// areaName/subName, so it opens at the latest selection.
			jyzsPopup = new WheelPickerPopup(this, 
					dataHandler, 7, 8, areaItems, subItems, areaName, subName, areaKeys, subKeys);
			// Anchored to the sv_shebao view and shown at the bottom, horizontally centred.
			jyzsPopup.showAtLocation((View) findViewById(R.id.sv_shebao), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			jyzsPopup.setOutsideTouchable(true);
			// Hides the navigation bar while the picker is up; restoreSystemUi undoes this by
			// writing systemUiFlags back.
			enterImmersiveMode();
			hideKeyboard();
			break;
		case R.id.btn_next:
			// Moving on requires a chosen location; a blank or whitespace-only label shows a toast
			// instead.
			if(!tv_shebao_jyzs.getText().toString().trim().equals("")){
				Intent intent = new Intent(this, ShebaoShengbaoActivity.class);
				intent.putExtra("selectJyzsCode", code);
				intent.putExtra("selectJyzsName", tv_shebao_jyzs.getText().toString().trim());
				startActivity(intent);
			}else{
				ToastUtils.showText(ShebaoAddressActivity.this, "请先选择申报地点");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Zero clears every system UI visibility flag, so restoring it shows the navigation bar again.
	 */
	private int systemUiFlags = 0;
	
	/**
	 * 进入沉浸行模式
	 */
	@SuppressLint("NewApi")
	private void enterImmersiveMode(){
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 退出沉浸模式状态
	 */
	@SuppressLint("NewApi")
	final void restoreSystemUi(){
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void hideKeyboard() {
		try {
			// -> hide
			View v = ShebaoAddressActivity.this.getCurrentFocus();
			// Without a focused view or a window token there is no keyboard to dismiss, so nothing
			// happens.
			if (v != null) {
				IBinder ibinder = v.getWindowToken();
				if(ibinder != null){
					((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(ibinder, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected String getTitleText() {
		return "在线申请";
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping queued messages keeps callbacks from reaching views after destruction.
		if(loadHandler != null){
			loadHandler.removeCallbacksAndMessages(null);
		}
		
		if(dataHandler != null){
			dataHandler.removeCallbacksAndMessages(null);
		}
		
		if(executor != null){
			// Interrupts the running task and discards queued ones; loadSubAreas checks isShutdown
			// so it does not queue onto the stopped executor.
			executor.shutdownNow();
		}
	}
}
