/*
 * Opens the newspaper feature with a two-column grid of a fixed set of six papers. Each paper is a
 * map holding a drawable id, a short code and a display name. A NewspaperMainItemClickListener
 * built with this activity is attached for item clicks. openNewspaper wraps the chosen map in a
 * NewspaperInfo and starts NewspaperListActivity under the "newpaper" extra, where "name" becomes
 * the title and the paperName request parameter.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.obrenia.yongpai.adapter.NewspaperPagerAdapter;
import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.NewspaperInfo;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewspaperMainActivity extends BaseActivity {

	private GridView              gridView    = null;
	private NewspaperPagerAdapter gridAdapter = null;
	private List<Map<String,Object>> newspaperItems = new ArrayList<Map<String,Object>>();

	// 打开报纸
	final void openNewspaper(int index)
	{
		// index is a position in newspaperItems, which matches the grid position because the
		// adapter is built on the same list.
		Map<String,Object> newspaper = newspaperItems.get(index);
		NewspaperInfo paperInfo = new NewspaperInfo();
		paperInfo.setMap(newspaper);
		Intent intent = new Intent(this, NewspaperListActivity.class);
		Bundle bundle = new Bundle(); 
		// The key must match the "newpaper" extra that NewspaperListActivity.onCreate reads.
		bundle.putSerializable("newpaper", paperInfo);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	private void initNewspaperItems()
	{
		// "rsid" holds the drawable resource id as a string, "url" a short code, and "name" the
		// title used by the list screen.
		Map<String,Object> newspaper1 = new HashMap<String,Object>();
		newspaper1.put("rsid", String.valueOf(R.drawable.renmin));
		newspaper1.put("url",  "rmrb");
		newspaper1.put("name", "人民日报");
		newspaperItems.add(newspaper1);

		Map<String,Object> newspaper2 = new HashMap<String,Object>();
		newspaper2.put("rsid", String.valueOf(R.drawable.jiefang));
		newspaper2.put("url",  "jfrb");
		newspaper2.put("name", "解放日报");
		newspaperItems.add(newspaper2);

		Map<String,Object> newspaper3 = new HashMap<String,Object>();
		newspaper3.put("rsid", String.valueOf(R.drawable.zhejiang));
		newspaper3.put("url",  "zjrb");
		newspaper3.put("name", "浙江日报");
		newspaperItems.add(newspaper3);

		Map<String,Object> newspaper4 = new HashMap<String,Object>();
		newspaper4.put("rsid", String.valueOf(R.drawable.nbribao));
		newspaper4.put("url",  "nbrb");
		newspaper4.put("name", "宁波日报");
		newspaperItems.add(newspaper4);

		Map<String,Object> newspaper5 = new HashMap<String,Object>();
		newspaper5.put("rsid", String.valueOf(R.drawable.nbwanbao));
		newspaper5.put("url",  "nbwb");
		newspaper5.put("name", "宁波晚报");
		newspaperItems.add(newspaper5);

		Map<String,Object> newspaper6 = new HashMap<String,Object>();
		newspaper6.put("rsid", String.valueOf(R.drawable.dnshangbao));
		newspaper6.put("url",  "dnsb");
		newspaper6.put("name", "东南商报");
		newspaperItems.add(newspaper6);

		// Adapter, column count and listener need gridView, so onCreate looks it up before calling
		// this.
		gridAdapter = new NewspaperPagerAdapter(this, newspaperItems);
		gridView.setNumColumns(2);
		gridView.setAdapter(gridAdapter);

		gridView.setOnItemClickListener(new NewspaperMainItemClickListener(this));

	}

	@Override
	protected View createRightButton() {
		// Returns null for no right-hand title-bar button on this screen.
		return null;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.title_activity_newspaper);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newspaper_main);
		gridView = (GridView) findViewById(R.id.newspagerGridView);
		initNewspaperItems();
	}

}
