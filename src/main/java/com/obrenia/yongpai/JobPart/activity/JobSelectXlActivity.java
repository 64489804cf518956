/*
 * Builds a fixed list of education levels from two parallel arrays and shows one row per level in
 * ll_content, each row carrying its own XueliBean to a XueliClickListener. onCreate must inject
 * views, fill the list and only then inflate rows, since addItemViews reads both ll_content and
 * list.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.bean.XueliBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所需学历
 * @className JobSelectXlActivity
 *
 */

public class JobSelectXlActivity extends JobBaseActivity{

	@ViewInject(R.id.ll_content)
	LinearLayout ll_content;
	
	/**
	 * Filled once by onLoadMore in the same order as xl, so row order on screen follows the array.
	 */
	private List<XueliBean> list = new ArrayList<XueliBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_select_ganwei);
		ViewUtils.inject(this);
		// Must run before addItemViews; with an empty list no rows would be added.
		onLoadMore();
		addItemViews();
	}
	
	String[] xl = new String[]{"博士", "硕士", "大学", "大专", "中专(中技)", "技校", "高中", "职高", "初中", "小学", "其他"};
	
	/**
	 * Parallel to xl: entry i pairs xl[i] with xl_id[i], so both arrays must keep the same length
	 * and order or onLoadMore throws or mismatches levels.
	 */
	int[] xl_id = new int[]{11, 12, 21, 31, 40, 50, 61, 62, 70, 80, 90};
	
	private void onLoadMore(){
		for(int i=0; i<xl.length; i++){
			XueliBean bean = new XueliBean();
			bean.setTitle(xl[i]);
			bean.setLevel(xl_id[i]);
			list.add(bean);
		}
	}
	
	/**
	 * 添加item
	 */
	private void addItemViews() {
		for(int i=0; i<list.size(); i++){
			LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_job_select_child, null);
			bindItem(view, list.get(i).getTitle());
			view.setOnClickListener(new XueliClickListener(this, list.get(i)));
			ll_content.addView(view);
		}
	}
	
	/**
	 * 绑定item_view展示
	 * @param view
	 * @param name
	 */
	private void bindItem(LinearLayout view, String name) {
		TextView item_job_select_child = (TextView) view.findViewById(R.id.tv_item_job_select_child);
		item_job_select_child.setText(name);
		ImageView item_job_select_arrow = (ImageView)view. findViewById(R.id.item_job_select_arrow);
		// Rows here are end choices, so the trailing arrow is hidden and only the title shows.
		item_job_select_arrow.setVisibility(View.GONE);
	}

	@Override
	protected String getTitleText() {
		return "选择文化程度";
	}
}
