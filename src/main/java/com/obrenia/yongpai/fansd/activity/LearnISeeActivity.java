/*
 * Lists the video columns. Names and ids come from two parallel resource arrays, and the names
 * fill an ArrayAdapter. LearnISeeItemClickListener receives this activity and can open a column
 * through openCategory, which passes the chosen name and id as extras.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

/**
 * 我要看: the video columns; a row opens that column's list.
 */
public class LearnISeeActivity extends BaseActivity {

	@ViewInject(R.id.learnisee_listview)
	private ListView categoryList;
	// 栏目名称与栏目id按行一一对应
	String[] categoryNames;
	/**
	 * Paired with categoryNames by position, so both arrays must have the same length and order
	 * for a row to open the right column.
	 */
	int[] categoryIds;

	// 打开栏目视频列表
	final void openCategory(Class<?> cls, String name, int id) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("title", name);
		// The target screen receives the name as "title" and the id as the int extra "columnId".
		intent.putExtra("columnId", id);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learnisee);
		ViewUtils.inject(this);
		categoryNames = getResources().getStringArray(R.array.learnisee_names);
		categoryIds = getResources().getIntArray(R.array.learnisee_ids);
		categoryList.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_learnisee_item,
				R.id.learnisee_title, categoryNames));
		categoryList.setOnItemClickListener(new LearnISeeItemClickListener(this));
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "我要看";
	}
}
