/*
 * Shows a student's details taken entirely from the launching Intent. Name, phone and card number
 * fill three fixed TextViews, and the two parallel string lists become a two-column list. The
 * activity makes no network or database calls.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 学员信息: name, phone and card from the extras, then one row per arr_title/arr_value pair.
 */
public class StudentInfoActivity extends BaseActivity {

	@ViewInject(R.id.student_info_name)
	private TextView nameView;
	@ViewInject(R.id.student_info_phone)
	private TextView phoneView;
	@ViewInject(R.id.student_info_card)
	private TextView cardView;
	@ViewInject(R.id.student_info_list)
	private ListView infoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_studentinfo);
		// Must run after setContentView, because the injected views are looked up in that layout.
		ViewUtils.inject(this);
		Intent intent = getIntent();
		// A missing extra is concatenated as the text "null" rather than causing a crash.
		nameView.setText("" + intent.getStringExtra("name"));
		phoneView.setText("" + intent.getStringExtra("phone"));
		cardView.setText("" + intent.getStringExtra("cardId"));
		ArrayList<String> titles = intent.getStringArrayListExtra("arr_title");
		ArrayList<String> values = intent.getStringArrayListExtra("arr_value");
		// The loop stops at the shorter of the two lists, and either list being absent gives an
		// empty table. For example, 3 titles and 2 values give 2 rows.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// 标题与内容按下标一一对应
		for (int i = 0; titles != null && values != null && i < titles.size() && i < values.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("title", titles.get(i));
			map.put("value", values.get(i));
			rows.add(map);
		}
		// The keys "title" and "value" map in order to the left and right TextViews of each row
		// layout.
		infoList.setAdapter(new SimpleAdapter(this, rows, R.layout.simple_datashow_twosidetextview,
				new String[]{"title", "value"},
				new int[]{R.id.student_info_item_left, R.id.student_info_item_right}));
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "学员信息";
	}
}
