/*
 * Shows a three-column grid menu built from a list of maps, each holding a "name" entry. onCreate
 * sets the layout and injects the views first, then fills the list before the adapter is built,
 * because the adapter receives that list when it is created. Taps on grid items go to a
 * JiuyeItemClickListener built with this activity.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrenia.yongpai.JobPart.adapter.GridItemAdapter;
import com.obrenia.yongpai.JobPart.adapter.OnItemClickListener;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiuyeChuangyeActivity extends JobBaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.rv_jiuye_menu)
	RecyclerView menuView;

	/**
	 * Each entry is a map keyed by "name". initMenuItems fills it once, and the list is then
	 * handed to GridItemAdapter.
	 */
	private List<Map<String, Object>> menuItems = new ArrayList<Map<String, Object>>();

	private GridItemAdapter menuAdapter;

	private RecyclerView.LayoutManager layoutManager;

	/**
	 * Field initializers run while the object is constructed, so the listener receives the
	 * activity before onCreate has built any view.
	 */
	private OnItemClickListener itemClickListener = new JiuyeItemClickListener(
			this);

	@Override
	protected String getTitleText() {
		return "就业创业";
	}

	private void initMenuItems() {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("name", "创业者社保补贴");
		menuItems.add(item);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiuye_chuangye);
		// Fills the @ViewInject fields such as menuView by searching the layout, so it has to come
		// after setContentView.
		ViewUtils.inject(this);
		initMenuItems();
		// With three columns and the single item added in initMenuItems, the grid shows one cell
		// in its first row.
		layoutManager = new GridLayoutManager(this, 3);
		menuView.setLayoutManager(layoutManager);
		menuAdapter = new GridItemAdapter(this, menuItems);
		menuAdapter.setItemClickListener(itemClickListener);
		menuView.setAdapter(menuAdapter);
	}
}
