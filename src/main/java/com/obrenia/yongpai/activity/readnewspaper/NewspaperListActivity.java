/*
 * Shows one newspaper's pages for a chosen date in two views: a swipeable strip of page images
 * with indicator dots, and an expandable list whose groups are the response's pages and whose
 * children are the items under each page. requestPages sends a GET with the paper name, and date
 * once known, through a NewspaperListCallback built with this activity. applyPaperList refills
 * groupData and childData from a parsed NewspaperListJson, then posts message 2 so ListHandler
 * calls refreshPageImages. A date picked in the popup arrives as message 10 and triggers a new
 * request; tapping a page image or a list child leads to expanding a group or opening
 * NewspaperBrowseActivity.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrenia.yongpai.adapter.NewspaperExpandableAdapter;
import com.obrenia.yongpai.adapter.PagerViewAdapter;
import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.NewspaperInfo;
import com.obrenia.yongpai.bean.readnewspaper.NewspaperPageinfoBean;
import com.obrenia.yongpai.bean.readnewspaper.NewspaperPagesBean;
import com.obrenia.yongpai.beanJson.readnewspaper.NewspaperListJson;
import com.obrenia.yongpai.util.TimeUtils;
import com.obrenia.yongpai.view.PointView;
import com.obrenia.yongpai.widget.DatePickerPopup;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import io.dcloud.H55BDF6BE.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewspaperListActivity extends BaseActivity {

	/**
	 * Message codes matching the literal values that ListHandler switches on and that the date
	 * listeners pass to DatePickerPopup; changing one side alone breaks the link.
	 */
	private final int	msgInit				= 1;
	private final int	msgPagesLoaded		= 2;
	private final int	msgDatePicked		= 10;
	private final int	msgDatePickerClosed	= 11;

	private BitmapUtils	bitmapUtils2;

	/**
	 * Newspaper map from the "newpaper" extra; its "name" is both the title and the paperName
	 * request parameter.
	 */
	NewspaperInfo	paperInfo		= new NewspaperInfo();

	/**
	 * One dot per group, at the same index as its pager page; buildDots appends and clearData
	 * empties.
	 */
	private List<PointView> dots   =  new ArrayList<PointView>();

	ViewPager       viewPager   = null;

	private PagerViewAdapter pageAdapter = null;

	private LinearLayout dotLayout;
	private LinearLayout pageViewLayout;
	private LinearLayout listViewLayout;

	/**
	 * Kept in yyyy-MM-dd form where this class sets it; getDateTitle parses that form and callers
	 * of requestPages strip its dashes.
	 */
	String          currentDate = null;
	private TextView dateText    = null;

	private ImageView toggleButton = null;
	/**
	 * True while the page-image view is shown, false while the expandable list is shown.
	 */
	private boolean   gridMode     = true;

	ExpandableListView expandList = null;

	/**
	 * Parallel lists: childData.get(g) holds the children of groupData.get(g). Both are handed to
	 * the expandable adapter, so they are cleared and refilled in place, never replaced.
	 */
	private List<Map<String,Object>>           groupData = new ArrayList<Map<String,Object>>();
	private List<List<Map<String,Object>>>     childData = new ArrayList<List<Map<String,Object>>>();

	private NewspaperExpandableAdapter expandAdapter = null;

	/**
	 * -1 until a group is first expanded; GroupExpandListener writes it.
	 */
	int expandedGroup = -1;

	private ImageView pickDateButton = null;
	DatePickerPopup datePopup = null;
	
	/**
	 * Stays true until a response carries a paper date; until then requests send only paperName,
	 * including the first one from initViews.
	 */
	private boolean noPaperDate = true;

	/**
	 * System UI visibility captured in onCreate, restored when the date popup closes.
	 */
	private int savedUiFlags = 0;

	Handler handler = new ListHandler(this);

	void highlightDot(int index)
	{
		// Marks just the dot at index as current; an index outside the list leaves every dot
		// unmarked.
		for (int i=0; i<dots.size(); i++)
		{
			if (i == index)
				dots.get(i).setCurrent(true);
			else
				dots.get(i).setCurrent(false);
		}
	}

	void openPaper(int groupPos, int childPos)
	{
		// Builds a fresh map holding only the two keys NewspaperBrowseActivity reads: the group's
		// "vertitle" as title, and the child's paperid.
		Map<String,Object>   map = new HashMap<String,Object>();
		map.put("title", (String) groupData.get(groupPos).get("vertitle"));
		map.put("paperid", (String) childData.get(groupPos).get(childPos).get("paperid"));
		NewspaperInfo paperInfo = new NewspaperInfo();
		paperInfo.setMap(map);
		Intent intent = new Intent(this, NewspaperBrowseActivity.class);
		Bundle bundle = new Bundle(); 
		bundle.putSerializable("newpaperbrowse", paperInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	void applyPaperList(NewspaperListJson data)
	{
		// Starts from empty lists, views and dots, so a new result fully replaces the previous
		// date's pages.
		clearData();
		if (data != null)
			data.setTotal(data.getData().size());
		String date = data.getPaperdate();
		if (date != null && date.length() != 0) {
			// The response date is yyyyMMdd and is reformatted to the yyyy-MM-dd form the rest of
			// the class expects.
			currentDate = TimeUtils.formatDate(TimeUtils.parseDate(date, "yyyyMMdd"), "yyyy-MM-dd");
			// From here on, requestPages also sends paperDate.
			noPaperDate = false;
		}

		for (NewspaperPagesBean np : data.getData())
		{
			Map<String,Object>   map = new HashMap<String,Object>();
			map.put("vernum", "");
			map.put("vertitle", np.getTitle());
			map.put("imgurl", np.getMapinfo());
			// Called once per page before the group is added, which keeps childData index-aligned
			// with groupData.
			addPageInfos(np.getPageInfos());

			groupData.add(map);
		}

		expandAdapter.notifyDataSetChanged();
		expandList.postInvalidate();

		// Images and dots are rebuilt on the handler through message 2 rather than inline here.
		Message msg = new Message();
		msg.what = msgPagesLoaded;
		handler.sendMessage(msg);
	}

	void requestPages(String paperName, String paperDate)
	{
		// Shown before the request; its dismissal is not done in this class.
		loadingDialog.show();

		RequestParams params= new RequestParams("UTF-8"); 
		params.setHeader("Content-Type","Content-Type:text/html;charset=utf-8");
		params.setHeader("Accept","application/json");
		try {
			// If encoding fails, the error is logged and the unencoded name is sent.
			paperName   = URLEncoder.encode(paperName, "UTF-8");
		} catch (Exception e) {
			Log.e("Errrrr", e.getMessage());
		}
		
		params.addQueryStringParameter("paperName", paperName);
		if (!noPaperDate) {
			params.addQueryStringParameter("paperDate", "" + paperDate);
		}

		String url = "http://api.newspaper.example/api/readpaper_pages";
		
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new NewspaperListCallback(this));
	}

	private void addPageInfos(List<NewspaperPageinfoBean> infos)
	{
		// Always adds exactly one child list per call, even for an empty infos, so group and child
		// indices stay matched.
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		//先将每一个版下面的所有的版id和对应的名称取出来
		for(NewspaperPageinfoBean np :infos){
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("vernum", "");
			map.put("vertitle", np.getTitle());
			map.put("paperid", np.getPaperid());

			list.add(map);
		}
		childData.add(list);
	}

	
	private void initViews() {
		pickDateButton = (ImageView) findViewById(R.id.pickdate);
		pageViewLayout = (LinearLayout) findViewById(R.id.linearlayout_pageview);
		listViewLayout = (LinearLayout) findViewById(R.id.linearlayout_listview);
		expandList = (ExpandableListView) findViewById(R.id.exlist);
		dateText = (TextView) findViewById(R.id.text_date);
		// currentDate is already today's date, set by onCreate before initViews.
		updateDateText();

		bitmapUtils2 = new BitmapUtils(this);

		// 加载ViewPager
		pageAdapter = new PagerViewAdapter();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pageAdapter);

		// The adapter shares the groupData and childData lists, so later in-place changes only
		// need notifyDataSetChanged.
		expandAdapter = new NewspaperExpandableAdapter(this, groupData, childData);
		expandList.setGroupIndicator(null);
		expandList.setAdapter(expandAdapter);

		dotLayout = (LinearLayout) findViewById(R.id.dotlist);

		// 选择日期按钮
		pickDateButton.setOnClickListener(new PickDateClickListener(this));
		dateText.setOnClickListener(new TextDateClickListener(this));

		// 刷新页面图片及指示点
		refreshPageImages();

		// 当滑动页面时，突出显示对应的指示点
		viewPager.setOnPageChangeListener(new PagePageChangeListener(this));

		// 选择列表的子项，打开报纸详情
		expandList.setOnChildClickListener(new ChildClickListener(this));

		// 同时只展开一个子项列表
		expandList.setOnGroupExpandListener(new GroupExpandListener(this));

		// Runs last, after the adapters, views and listeners it relies on exist.
		requestPages((String)paperInfo.getMap().get("name"), currentDate.replace("-", ""));
	}

	private void updateDateText()
	{
		dateText.setText(getDateTitle());
	}

	// 刷新页面图片
	final void refreshPageImages()
	{
		updateDateText();
		// With no groups, only the date text is refreshed and buildDots adds nothing.
		if (groupData.size() > 0) {
			pageAdapter.clearViews();
			pageAdapter.notifyDataSetChanged();

			LayoutInflater inflater = LayoutInflater.from(this);

			int i = 0;
			for (Map<String,Object>  pinfo : groupData)
			{
				View v = inflater.inflate(R.layout.newspaper_image_item, null);
				ImageView img = (ImageView)v.findViewById(R.id.imageView);

				if (pinfo.get("imgurl") != null) {
					if (((String)pinfo.get("imgurl")).length() > 0) {
						String imgurl = (String) pinfo.get("imgurl");
						bitmapUtils2.display(img, imgurl);
					}
				}
				// Each image carries its own group index, so a tap acts on the matching list
				// group.
				img.setOnClickListener(new ExpandGroupClickListener(this, i));

				pageAdapter.addPage(v);
				i++;
			}
			// Setting the adapter again makes the pager rebuild from the new page list, after
			// clearData left it with none.
			viewPager.setAdapter(pageAdapter);
			viewPager.postInvalidate();
			viewPager.setCurrentItem(0);
		}

		buildDots();
	}

	// 创建指示点
	private void buildDots()
	{
		// Dot width is the screen width divided by (groups + 5), or by the group count alone above
		// 15 groups; height is half the width, capped at 10 dp. Example: 1080 px wide, 7 groups
		// gives width 1080/12 = 90 and height 45, capped to 30 at density 3.
		if (groupData.size() > 0) {
			int width   = getResources().getDisplayMetrics().widthPixels/(groupData.size()+5);
			if (groupData.size() > 15)
				width = getResources().getDisplayMetrics().widthPixels/(groupData.size());
			int height = width/2;
			int px = (int) (getResources().getDisplayMetrics().density * 10.0f + 0.5f);
			if (height >= px)
				height = px;
			for (int i=0; i<groupData.size(); i++)
			{
				PointView dot = new PointView(this);
				dot.setColor("#AAAAAA", "#3832FF");
				// The first dot starts highlighted because refreshPageImages moves the pager to
				// item 0.
				if (i == 0)
					dot.setCurrent(true);
				dots.add(dot);
				dotLayout.addView(dot, new RelativeLayout.LayoutParams(width, height));
			}
		}
	}

	// 切换显示模式
	final void toggleListMode()
	{
		// The icon shows the view a tap switches to: the list icon while images show, the image
		// icon while the list shows.
		if (gridMode) {
			toggleButton.setImageResource(R.drawable.image_normal);
			toggleButton.postInvalidate();
			pageViewLayout.setVisibility(View.GONE);
			listViewLayout.setVisibility(View.VISIBLE);
		}
		else {
			toggleButton.setImageResource(R.drawable.list_normal);
			toggleButton.postInvalidate();
			pageViewLayout.setVisibility(View.VISIBLE);
			listViewLayout.setVisibility(View.GONE);
		}
		gridMode = !gridMode;
	}

	private void clearData()
	{
		// Empties the shared lists, pager pages and dots. The pager has no adapter until
		// refreshPageImages sets one again, which happens only when groups exist.
		groupData.clear();
		childData.clear();
		expandAdapter.notifyDataSetChanged();
		viewPager.setAdapter(null);
		pageAdapter.clearViews();
		pageAdapter.notifyDataSetChanged();
		dots.clear();
		dotLayout.removeAllViews();

		dotLayout.postInvalidate();
		expandList.postInvalidate();
		viewPager.postInvalidate();
	}

	final void hideSystemUi()
	{
		try {
			// The version check guards the system UI visibility call; any exception is printed and
			// ignored.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void restoreSystemUi()
	{
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// Puts back the flags captured in onCreate, undoing hideSystemUi.
				getWindow().getDecorView().setSystemUiVisibility(savedUiFlags);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected View createRightButton() {
		// Kept in a field so that toggleListMode can swap its icon.
		toggleButton = new ImageView(this);
		toggleButton.setImageResource(R.drawable.list_normal);
		toggleButton.setScaleType(ImageView.ScaleType.CENTER);
		toggleButton.setOnClickListener(new ListToggleClickListener(this));
		return toggleButton;
	}

	@Override
	protected String getTitleText() {
		return (String) paperInfo.getMap().get("name");
	}

	public String getDateTitle(){

		// Turns a yyyy-MM-dd currentDate into a yyyy年MM月dd日 title followed by a space and the
		// weekday from TimeUtils.
		String curDate = TimeUtils.formatDate(TimeUtils.parseDate(currentDate, "yyyy-MM-dd"), "yyyy年MM月dd日");
		String week = TimeUtils.getWeekday(TimeUtils.parseDate(currentDate, "yyyy-MM-dd"));
		return curDate + " " + week;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paperInfo = (NewspaperInfo)getIntent().getExtras().get("newpaper");
		// Must be set before initViews, which shows this date and uses it in the first request.
		currentDate = TimeUtils.formatDate(new Date(), "yyyy-MM-dd");
		setContentView(R.layout.activity_newspaper_list);
		initViews();
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			savedUiFlags = getWindow().getDecorView().getSystemUiVisibility();
		}
	}

	// 接管特殊按键事件的处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean rs = false;

		// In list mode, Back returns to the page-image view instead of leaving; otherwise the
		// inherited key handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && !gridMode)
		{
			toggleListMode();
			rs = true;
		}
		else
			rs = super.onKeyDown(keyCode, event);
		return rs;
	}

}
