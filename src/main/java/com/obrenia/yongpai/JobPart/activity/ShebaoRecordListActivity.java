/*
 * Lists the user's submitted applications, each with its date, name, status label, status colour
 * and detail text. onCreate starts the scrolling notice, creates the loading dialog and a
 * single-thread executor, then onLoadMore shows the dialog and queues
 * ShebaoRecordListLoadRunnable. Results arrive through onDataLoaded, which appends them to records
 * and renders the rows, or through onDataFailed, which shows the empty-state view. A RESULT_OK
 * return triggers refreshRecords, which clears records and queues ShebaoRecordListDetailRunnable
 * on the same executor. onDestroy stops the executor.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.bean.ShebaoDetailBean;
import com.obrenia.yongpai.JobPart.bean.UserInfoBean;
import com.obrenia.yongpai.JobPart.widget.AutoScrollTextView;
import com.obrenia.yongpai.common.AppManager;
import com.obrenia.yongpai.widget.CustomProgressDialog;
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
 * 用户提交的申报记录列表
 * 
 * @className ShebaoRecordListActivity
 *
 */
public class ShebaoRecordListActivity extends JobBaseActivity implements View.OnClickListener {
	
	@ViewInject(R.id.ll_shebao_record_list)
	LinearLayout ll_shebao_record_list;
	
	@ViewInject(R.id.ll_no_record)
	LinearLayout ll_no_record;
	
	@ViewInject(R.id.tv_sbjl)
	TextView tv_sbjl;
	
	@ViewInject(R.id.TextViewNotic)
	AutoScrollTextView TextViewNotic;
	
	protected CustomProgressDialog loadingDialog2;
	
	/**
	 * Single-thread executor, so the load and refresh tasks never run at the same time.
	 */
	ExecutorService executor;
	
	/**
	 * onDataLoaded appends to it; only refreshRecords clears it, which keeps a reload from
	 * duplicating rows.
	 */
	List<ShebaoDetailBean> records = new ArrayList<ShebaoDetailBean>();
	
	/**
	 * Maps a status code (shzt) to its display label; filled in refreshRecords.
	 */
	Map<Integer, String> stateNames = new HashMap<Integer, String>();
	
    /**
     * 初始化数据
     */
    private void onLoadMore(){
		// 加载动画
    	loadingDialog2.setMessage("正在加载...");
    	loadingDialog2.show();
    	// The Thread object is only used as a Runnable: the executor calls its run() on the
    	// executor's own thread and never starts it.
    	executor.execute(new Thread(new ShebaoRecordListLoadRunnable(this)));
    }
    
    List<UserInfoBean> users = new ArrayList<UserInfoBean>();
    
    /**
     * 刷新记录
     */
    final void refreshRecords(){
    	records.clear();
    	// Codes 1, 2, 3, 21, 31 and 50 match the cases in renderRecords.
    	stateNames.put(1, "预审");
    	stateNames.put(2, "预审不过");
    	stateNames.put(3, "预审补件");
    	stateNames.put(21, "受理");
    	stateNames.put(31, "审核通过");
    	stateNames.put(50, "办结");
		executor.execute(new Thread(new ShebaoRecordListDetailRunnable(this)));
    }
    
    /**
     * 绘制记录条目
     */
    private void renderRecords(){
    	// 清空原有的
    	ll_shebao_record_list.removeAllViews();
    	// Rows are rebuilt from scratch on each render, after removeAllViews drops the previous
    	// ones.
    	for(int i=0; i<records.size(); i++){
    		// 加载出布局
    		LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_shebao_record, null);
    		TextView tv_shebao_item_time = (TextView)itemView.findViewById(R.id.tv_shebao_item_time);
    		TextView tv_shebao_item_name = (TextView)itemView.findViewById(R.id.tv_shebao_item_name);
    		TextView tv_shebao_item_state = (TextView)itemView.findViewById(R.id.tv_shebao_item_state);
    		TextView tv_shebao_item_detail = (TextView)itemView.findViewById(R.id.tv_shebao_item_detail);
    		
    		ShebaoDetailBean record = records.get(i);
    		// shrq must hold at least eight characters: year from 0-4, month from 4-6 and day from
    		// 6-8. A shorter string throws StringIndexOutOfBoundsException, while an empty one
    		// skips the date.
    		if(!record.getShrq().equals("")){
	    		StringBuilder shrq = new StringBuilder(record.getShrq().substring(0, 4));
	    		shrq.append("年").append(
	    				record.getShrq().substring(4, 6)
	    				).append("月").append(
	    						record.getShrq().substring(6, 8)
	    						).append("日");
	    		tv_shebao_item_time.setText(shrq.toString());
    		}
    		
    		tv_shebao_item_name.setText(record.getShr());
    		
    		// Codes 1 and 21 and any unknown code share one colour; the rest each have their own.
    		switch (record.getShzt()) {
    		// 预审
			case 1:
				tv_shebao_item_state.setBackgroundColor(
						getResources().getColor(R.color.shebao_record_item_text_yusheng));
				break;
			// 预审不过
			case 2:
				tv_shebao_item_state.setBackgroundColor(
						getResources().getColor(R.color.shebao_record_item_text_yushengbuguo));
				break;
			// 预审补件
			case 3:
				tv_shebao_item_state.setBackgroundColor(
						getResources().getColor(R.color.shebao_record_item_text_yushengbujian));
				break;
			// 受理
			case 21:
				tv_shebao_item_state.setBackgroundColor(
						getResources().getColor(R.color.shebao_record_item_text_yusheng));
				break;
			// 审核通过
			case 31:
				tv_shebao_item_state.setBackgroundColor(
						getResources().getColor(R.color.shebao_record_item_text_tongguo));
				break;
			// 办结
			case 50:
				tv_shebao_item_state.setBackgroundColor(
						getResources().getColor(R.color.shebao_record_item_text_banjie));
				break;
			default:
				tv_shebao_item_state.setBackgroundColor(
						getResources().getColor(R.color.shebao_record_item_text_yusheng));
				break;
			}

    		
    		// An unmapped code returns null, and the label shows no text.
    		tv_shebao_item_state.setText(stateNames.get(record.getShzt()));
    		tv_shebao_item_detail.setText(record.getShsm());
    		
    		// Each row's listener holds its own record, so a tap opens that record.
    		itemView.setOnClickListener(new ShebaoRecordItemClickListener(this, records.get(i)));
    		
    		ll_shebao_record_list.addView(itemView);
    		
    		// Shown once any row is rendered; with no records it keeps its layout visibility.
    		tv_sbjl.setVisibility(View.VISIBLE);
    	}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shebao_record);
		AppManager.getInstance().addActivity(this);
		ViewUtils.inject(this);
		// The notice is measured against the window before scrolling starts.
		TextViewNotic.measure(getWindowManager());
		TextViewNotic.startScroll();
		// The dialog and executor must exist before onLoadMore, which uses both.
		loadingDialog2 = new CustomProgressDialog(this);
		executor = Executors.newSingleThreadExecutor();
		onLoadMore();
	}
	
	@Override
	protected void onDestroy() {
		// Interrupts a running load and drops queued ones before the base class tears down.
		executor.shutdownNow();
		super.onDestroy();
	}
	
	@Override
	protected void onDataFailed(Object data){
		// Dismissed only when showing, since a failure can arrive after the dialog is already
		// gone.
		if(loadingDialog2.isShowing()){
			loadingDialog2.dismiss();
		}
		ll_no_record.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onDataLoaded(Object data){
		if(loadingDialog2.isShowing()){
			loadingDialog2.dismiss();
		}
		// Unchecked cast: the load task must deliver a List of ShebaoDetailBean, or this throws
		// ClassCastException.
		records.addAll((List<ShebaoDetailBean>)data);
		renderRecords();
	}
	
	@Override
	protected String getTitleText() {
		return "创业者社会保险补贴";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any child returning RESULT_OK refreshes the list, whatever the request code.
		switch (resultCode) {
			// 申请后需要刷新页面
			case RESULT_OK:
				refreshRecords();
				break;

			default:
				break;
		}
	}
	
	@OnClick({R.id.btn_shenqing})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_shenqing:
				// 进入申请流程
				startActivity(new Intent(ShebaoRecordListActivity.this, ShebaoAddressActivity.class));
				break;

			default:
				break;
		}
	}
}
