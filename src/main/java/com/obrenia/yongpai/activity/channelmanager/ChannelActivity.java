/*
 * Lets the user move channels between two grids by tapping: the user grid of chosen channels and
 * the grid of other channels. A tap adds the channel to the target adapter at once and snapshots
 * the tapped cell. A runnable posted 50 ms later measures the landing spot and flies the snapshot
 * across a full-window overlay. ChannelAnimationListener then drops the channel from the source
 * adapter. The animating flag blocks taps while a move is pending, and leaving the screen saves
 * both lists through ChannelManager.
 */
package com.obrenia.yongpai.activity.channelmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.adapter.ChannelAdapter;
import com.obrenia.yongpai.adapter.DragGridAdapter;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.analytics.ChannelManager;
import com.obrenia.yongpai.bean.ChannelItem;
import com.obrenia.yongpai.widget.DragGrid;
import com.obrenia.yongpai.widget.OtherGridView;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener {

	public static String TAG = "DaoduActivity";

	/**
	 * Replaced in initData by ChannelManager's lists, which are then handed to the adapters.
	 */
	List<ChannelItem> otherChannels = new ArrayList<ChannelItem>();
	List<ChannelItem> userChannels = new ArrayList<ChannelItem>();

	/**
	 * Package-visible so the runnables and the animation listener can reach the grids and adapters
	 * directly.
	 */
	DragGrid userGrid;
	OtherGridView otherGrid;
	DragGridAdapter userAdapter;
	ChannelAdapter otherAdapter;

	private ImageView arrowView;

	/**
	 * Set when a move is tapped and by ChannelAnimationListener when a flight starts, and cleared
	 * when it ends; onItemClick ignores taps while it is true.
	 */
	boolean animating = false;

	/**
	 * Created lazily by createOverlay and reused for every later move.
	 */
	private ViewGroup overlay;

	/**
	 * Adds view to decor and positions it with margins taken from start, in window coordinates.
	 * The margins work because the overlay passed in is a LinearLayout.
	 */
	private View attachToGroup(ViewGroup decor, View view, int[] start) {
		int x = start[0];
		int y = start[1];
		decor.addView(view);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * Copies the cell's drawing cache into a new bitmap, so the snapshot keeps the picture after
	 * the cache is disabled, and wraps it in an ImageView for the flight.
	 */
	private ImageView snapshotView(View view) {
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iView = new ImageView(this);
		iView.setImageBitmap(bitmap);
		return iView;
	}

	/**
	 * Flies the snapshot over the overlay for 300 ms. gridView is the source grid, which
	 * ChannelAnimationListener uses to decide which adapter gives up the channel.
	 */
	final void animateMove(View mMoveView, int[] startLocation,
                           int[] endLocation, final ChannelItem channel, final GridView gridView) {
		int[] l = new int[2];
		mMoveView.getLocationInWindow(l);
		ViewGroup mDecorView = createOverlay();
		mMoveView = attachToGroup(mDecorView, mMoveView, l);
		// The four values are offsets from the spot the snapshot was placed at by its margins.
		TranslateAnimation moveAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		moveAnimation.setDuration(300);
		AnimationSet moveAnimationSet = new AnimationSet(true);
		// No fill-after, because the listener removes the snapshot as soon as the flight ends.
		moveAnimationSet.setFillAfter(false);
		moveAnimationSet.addAnimation(moveAnimation);
		
		View mView = mMoveView;
		ViewGroup mGroup = mDecorView;
		mMoveView.startAnimation(moveAnimationSet);
		moveAnimationSet.setAnimationListener(new ChannelAnimationListener(this, mGroup, mView, gridView));
	}

	/**
	 * Needs initViews to run first, since it sets adapters on the grids found there. Both grids
	 * share this activity as click listener, and onItemClick tells them apart by view id.
	 */
	private void initData() {
		userChannels = ChannelManager.getInstance(this).getChannels();
		otherChannels = ChannelManager.getInstance(this).getOtherChannels();
		userAdapter = new DragGridAdapter(this, userChannels);
		userGrid.setAdapter(userAdapter);
		otherAdapter = new ChannelAdapter(this, otherChannels);
		otherGrid.setAdapter(otherAdapter);
		// 设置GRIDVIEW的点击事件
		otherGrid.setOnItemClickListener(this);
		userGrid.setOnItemClickListener(this);
	}

	private void initViews() {
		userGrid = (DragGrid) findViewById(R.id.userGridView);
		otherGrid = (OtherGridView) findViewById(R.id.otherGridView);
		arrowView = (ImageView) findViewById(R.id.iv_arrow);
		arrowView.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * A full-size layer over the decor view, so the snapshot can cross both grids freely. It is
	 * added on the first move and reused for later ones.
	 */
	private ViewGroup createOverlay() {
		if (overlay != null) {
			return overlay;
		}
		ViewGroup decor = (ViewGroup) getWindow().getDecorView();
		LinearLayout lay = new LinearLayout(this);
		lay.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		decor.addView(lay);
		overlay = lay;
		return lay;
	}

	/**
	 * Passes the user grid's channels to saveChecked and the other grid's channels to
	 * clearChecked.
	 */
	private void saveChannels() {
		ChannelManager.getInstance(this).saveChecked(userAdapter.getChannels());
		ChannelManager.getInstance(this).clearChecked(otherAdapter.getChannels());
	}

	@Override
	public void onBackPressed() {
		saveChannels();
		if (userAdapter.hasChanged()) {
			// Result code 10 tells the caller that the user list changed; otherwise the default
			// back handling finishes without that result.
			setResult(10, new Intent(this, HomeActivity.class));
			ChannelActivity.this.finish();
			Log.d(TAG, "数据发生改变");
		} else {
			super.onBackPressed();
		}
		// Applied after finishing, so the screen closes with the slide animations.
		this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);
		initViews();
		initData();
	}

	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// A second move cannot start until the first one's flight has ended.
		if (animating) {
			return;
		}
		switch (parent.getId()) {
		case R.id.userGridView:
			// position为 0 的不可以进行任何操作

			if (position != 0) {
				final ImageView moveImageView = snapshotView(view);
				if (moveImageView != null) {
					TextView newTextView = (TextView) view
							.findViewById(R.id.text_item);
					final int[] startLocation = new int[2];
					// The start point is the label's window position, not the whole cell's.
					newTextView.getLocationInWindow(startLocation);
					final ChannelItem channel = (((DragGridAdapter) parent
							.getAdapter()).getChannel(position));
					otherAdapter.setEditable(false);
					// The channel joins the other grid right away but stays non-editable until the
					// flight ends.
					otherAdapter.addChannel(channel);
					animating = true;
					// The 50 ms delay lets the other grid lay out the channel just added, whose
					// cell the runnable then measures as the landing spot.
					new Handler().postDelayed(new UserToOtherRunnable(this, moveImageView, startLocation, channel, position), 50L);
				}
			}
			break;
		case R.id.otherGridView:
			final ImageView moveImageView = snapshotView(view);
			if (moveImageView != null) {
				TextView newTextView = (TextView) view
						.findViewById(R.id.text_item);
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);
				final ChannelItem channel = ((ChannelAdapter) parent
						.getAdapter()).getChannel(position);// 获取点击的频道内容
				userAdapter.setEditable(false);
				// Same steps in the opposite direction: the user grid receives the channel, and
				// the flight is posted the same way.
				userAdapter.addChannel(channel);
				animating = true;

				new Handler().postDelayed(new OtherToUserRunnable(this, moveImageView, startLocation, channel, position), 50L);
			}
			break;
		default:
			break;
		}
	}
}
