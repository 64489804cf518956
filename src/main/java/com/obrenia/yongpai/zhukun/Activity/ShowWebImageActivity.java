/*
 * Builds a full-screen image pager from the "json" and "curimg" extras. It fills imageUrls, makes
 * one PhotoView per URL, and posts AddImageViewsRunnable to the main thread's queue so it runs
 * after onCreate returns. It then sets the pager adapter and page listener, opens on the tapped
 * image and writes the position text.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 新闻正文图片全屏浏览: extras "json" ({ "urls" : [{"url":..}] }) 和 "curimg" (点击的图片)
 */
public class ShowWebImageActivity extends Activity {

	/**
	 * imageViews and imageUrls are parallel: the view at index i shows the URL at index i.
	 */
	List<View> imageViews = new ArrayList<View>();
	List<String> imageUrls = new ArrayList<String>();
	TextView indexText;
	private BitmapUtils bitmapUtils;

	// 给一页加载它的图片
	final void addImageView(View view) {
		// The URL is found by the view's position in imageViews.
		bitmapUtils.display(view, imageUrls.get(imageViews.indexOf(view)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_web_image);
		bitmapUtils = new BitmapUtils(this);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		indexText = (TextView) findViewById(R.id.tv_image_index);

		String curImage = getIntent().getStringExtra("curimg");
		try {
			// If parsing fails partway, the URLs read before the failure are kept.
			JSONArray urls = new JSONObject(getIntent().getStringExtra("json")).getJSONArray("urls");
			for (int i = 0; i < urls.length(); i++) {
				imageUrls.add(urls.getJSONObject(i).getString("url"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < imageUrls.size(); i++) {
			PhotoView photoView = new PhotoView(this);
			photoView.setOnViewTapListener(new ImageTapListener(this));
			imageViews.add(photoView);
		}
		new Handler().post(new AddImageViewsRunnable(this));

		viewPager.setAdapter(new WebImagePagerAdapter(this));
		viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
		// If curimg is missing or not among the URLs, indexOf gives -1 and the pager opens on page
		// 0.
		int current = Math.max(imageUrls.indexOf(curImage), 0);
		viewPager.setCurrentItem(current);
		// The position is shown 1-based: page index 2 of 5 shows "3/5".
		indexText.setText((current + 1) + "/" + imageUrls.size());
	}
}
