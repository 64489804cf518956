/*
 * Feeds a news list whose rows take one of three layouts, chosen by each News item's display mode,
 * with an optional leading row that hosts DaoduActivity when daoduNews is non-empty. Positions are
 * shifted by one while that leading row exists, so getItem and getView map position i to
 * news.get(i - 1). The three build methods share one pattern: a holder stored in the view's tag
 * under the layout's resource id, images loaded through the caller's BitmapUtils, an optional
 * colored label, a relative time, and a title grayed out when statuses records the item as read.
 * notifyDataSetChanged recomputes whether the leading row exists before refreshing.
 */
package com.obrenia.yongpai.adapter;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrenia.yongpai.bean.ChannelItem;
import com.obrenia.yongpai.bean.News;
import com.obrenia.yongpai.bean.NewsAcross;
import com.obrenia.yongpai.bean.NewsStatus;
import com.obrenia.yongpai.util.TimeUtils;
import com.obrenia.yongpai.zhukun.Activity.DaoduActivity;
import com.obrenia.yongpai.zhukun.Model.DaoduNews;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

import io.dcloud.H55BDF6BE.R;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	private Context context;
	private BitmapUtils bitmapUtils;
	private List<News> news;
	private List<DaoduNews> daoduNews;
	private List<NewsStatus> statuses;
	/**
	 * Whether row 0 is the DaoduActivity row. It is set from daoduNews in the constructor and
	 * again in notifyDataSetChanged, so filling or emptying that list takes effect only after a
	 * notify.
	 */
	private boolean hasDaoduEntry = false;
	private BitmapLoadCallBack<ImageView> imageCallback;
	private NewsAcross across;
	private int grayColor;
	private int titleColor;
	private ChannelItem channel;
	/**
	 * Created lazily on the first bind of row 0 and reused for the adapter's lifetime.
	 */
	private LocalActivityManager daoduManager;
	public NewsListAdapter(Context context, BitmapUtils bitmapUtils, ChannelItem channel, List<News> news,
			List<DaoduNews> daoduNews, List<NewsStatus> newsStatuses,
			NewsAcross across) {
		super();
		this.news = news;
		this.daoduNews = daoduNews;
		this.statuses = newsStatuses;
		this.hasDaoduEntry = !daoduNews.isEmpty();
		this.context = context;
		this.channel = channel;
		this.bitmapUtils = bitmapUtils;
		this.across = across;
		// Resolved once here, so each bind only picks between two stored colors.
		this.titleColor = context.getResources().getColor(R.color.text_color_title);
		this.grayColor = context.getResources().getColor(R.color.text_color_gray);
		imageCallback = new ImageLoadCallback();
	}
	
	
	@Override
	public int getCount() {
		// Example: 10 news items with a non-empty daoduNews gives 11 rows; with an empty one, 10.
		if (this.hasDaoduEntry) {
			return this.news.size() + 1; 
		} else {
			return this.news.size();
		}
	}

	@Override
	public Object getItem(int i) {
		if (this.hasDaoduEntry) {
			// Row 0 returns the whole daoduNews list rather than one item; row 3 returns
			// news.get(2).
			return i == 0 ? this.daoduNews : this.news.get(i -1);
		} else {
			return this.news.get(i);
		}
	}

	@Override
	public long getItemId(int i) {
		return i;
	}


	/**
	 * Searches statuses in order for the first entry with a matching news id and returns its read
	 * flag, or 0 when the id has no entry. A result of 1 grays the title in every build method.
	 */
	private int readStatus(String id){
		int status=0;
		for(NewsStatus s : this.statuses){
			if(s.getNewsid().equals(id)){
				status=s.getStatus_read();
				break;
			}
		}
		return status;
	}
	
	private View buildNewsView(View convertView, ViewGroup viewGroup, News item){
		NewsViewHolder holder;
		// Keying the tag by layout id means a recycled row built from another layout has no holder
		// under this key and is inflated afresh, so holders of different layouts are never mixed
		// up.
		if(convertView == null
				|| convertView.getTag(R.layout.item_news) == null){
			holder = new NewsViewHolder();
			// Inflating against viewGroup without attaching keeps the layout's own row parameters.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_news, viewGroup, false);
			ImageView icon = (ImageView) convertView.findViewById(R.id.iv_news);
			TextView nameText = (TextView) convertView.findViewById(R.id.tv_news_title);
			TextView priceText = (TextView) convertView.findViewById(R.id.tv_item_news_hot);
			TextView dateText = (TextView) convertView.findViewById(R.id.tv_item_news_comment);
			TextView countText = (TextView) convertView.findViewById(R.id.tv_item_news_time);
			holder.icon = icon;
			holder.nameText = nameText;
			holder.priceText = priceText;
			holder.dateText = dateText;
			holder.countText = countText;
			
			convertView.setTag(R.layout.item_news, holder);
		}else{
			holder =  (NewsViewHolder) convertView.getTag(R.layout.item_news);
		}
		bitmapUtils.display(holder.icon, item.getTb1(),imageCallback);
		holder.nameText.setText(item.getTitle());
		// An empty label hides the view. Otherwise the text is shown and, when a color is given,
		// that color is used for both the text and the outline; for example "FF0000" becomes
		// "#FF0000".
		if (TextUtils.isEmpty(item.getLabel())) {
			holder.priceText.setVisibility(View.GONE);
		} else {
			holder.priceText.setVisibility(View.VISIBLE);
			holder.priceText.setText(item.getLabel());
			if (!TextUtils.isEmpty(item.getLabelColor())) {
				holder.priceText.setTextColor(Color.parseColor("#" + item.getLabelColor()));
			}
			// With an empty color, createLabelBackground returns null, which clears any background
			// left from an earlier bind.
			holder.priceText.setBackgroundDrawable(createLabelBackground(item.getLabelColor()));
		}
		holder.dateText.setText("" + item.getNewsComments());
		holder.countText.setText(formatTime(item.getUpdatetime()));
		if (1 == readStatus(item.getNewsid())) {
			holder.nameText.setTextColor(grayColor);
		} else {
			holder.nameText.setTextColor(titleColor);
		}
		return convertView;
	}
	
	/**
	 * Same flow as buildNewsView for the three-thumbnail layout, loading tb1, tb2 and tb3 into its
	 * three image views.
	 */
	private View buildThreeImageView(View convertView, ViewGroup viewGroup, News item){
		NewsItemViewHolder holder;
		if(convertView == null
				|| convertView.getTag(R.layout.item_news2) == null){
			holder = new NewsItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_news2, viewGroup, false);
			ImageView checkIcon = (ImageView) convertView.findViewById(R.id.iv_news1);
			ImageView icon = (ImageView) convertView.findViewById(R.id.iv_news2);
			ImageView arrowIcon = (ImageView) convertView.findViewById(R.id.iv_news3);
			TextView titleText = (TextView) convertView.findViewById(R.id.tv_news_title);
			TextView orderIdText = (TextView) convertView.findViewById(R.id.tv_item_news_hot);
			ImageView payIcon = (ImageView) convertView.findViewById(R.id.tv_item_news_popularize);
			TextView moneyText = (TextView) convertView.findViewById(R.id.tv_item_news_comment);
			TextView actionText = (TextView) convertView.findViewById(R.id.tv_item_news_time);
			holder.checkIcon = checkIcon;
			holder.icon = icon;
			holder.arrowIcon = arrowIcon;
			holder.titleText = titleText;
			holder.orderIdText = orderIdText;
			holder.payIcon = payIcon;
			holder.moneyText = moneyText;
			holder.actionText = actionText;
			convertView.setTag(R.layout.item_news2, holder);
		}else{
			holder =  (NewsItemViewHolder) convertView.getTag(R.layout.item_news2);
		}
		
		bitmapUtils.display(holder.checkIcon, item.getTb1(),imageCallback);
		bitmapUtils.display(holder.icon, item.getTb2(),imageCallback);
		bitmapUtils.display(holder.arrowIcon, item.getTb3(),imageCallback);
		holder.titleText.setText(item.getTitle());
		if (TextUtils.isEmpty(item.getLabel())) {
			holder.orderIdText.setVisibility(View.GONE);
		} else {
			holder.orderIdText.setVisibility(View.VISIBLE);
			holder.orderIdText.setText(item.getLabel());
			if (!TextUtils.isEmpty(item.getLabelColor())) {
				holder.orderIdText.setTextColor(Color.parseColor("#" + item.getLabelColor()));
			}
			holder.orderIdText.setBackgroundDrawable(createLabelBackground(item.getLabelColor()));
		}
		holder.moneyText.setText("" + item.getNewsComments());
		holder.actionText.setText(formatTime(item.getUpdatetime()));
		if (1 == readStatus(item.getNewsid())) {
			holder.titleText.setTextColor(grayColor);
		} else {
			holder.titleText.setTextColor(titleColor);
		}
		return convertView;
	}
	
	/**
	 * Parses a "yyyy-MM-dd HH:mm:ss" timestamp and passes its epoch milliseconds to TimeUtils for
	 * a relative display string.
	 */
	private String formatTime(String strTime){
		Date date = TimeUtils.parseDate(strTime, "yyyy-MM-dd HH:mm:ss");
		return TimeUtils.formatRelativeTime(date.getTime());
	}
	
	/**
	 * Builds a transparent rounded rectangle with a one-pixel outline in the given hex color;
	 * returns null for an empty color.
	 */
	private Drawable createLabelBackground(String color) {
		GradientDrawable drawable = null;
		if (!TextUtils.isEmpty(color)) {
			drawable = new GradientDrawable();
			drawable.setColor(0x00000000);
			drawable.setCornerRadius(5);
			drawable.setStroke(1, Color.parseColor("#" + color));
		}
		return drawable;
	}
	
	/**
	 * Single-image layout for display mode 3; same flow as buildNewsView, but under its own holder
	 * key.
	 */
	private View buildBannerView(View convertView, ViewGroup viewGroup, News item){
		NewsItemViewHolder holder;
		if(convertView == null
				|| convertView.getTag(R.layout.item_news3) == null){
			holder = new NewsItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_news3, viewGroup, false);
			ImageView checkIcon = (ImageView) convertView.findViewById(R.id.iv_news1);
			TextView titleText = (TextView) convertView.findViewById(R.id.tv_news_title);
			TextView orderIdText = (TextView) convertView.findViewById(R.id.tv_item_news_hot);
			ImageView payIcon = (ImageView) convertView.findViewById(R.id.tv_item_news_popularize);
			TextView moneyText = (TextView) convertView.findViewById(R.id.tv_item_news_comment);
			TextView actionText = (TextView) convertView.findViewById(R.id.tv_item_news_time);
			holder.checkIcon = checkIcon;
			holder.titleText = titleText;
			holder.orderIdText = orderIdText;
			holder.payIcon = payIcon;
			holder.moneyText = moneyText;
			holder.actionText = actionText;
			convertView.setTag(R.layout.item_news3, holder);
		}else{
			holder =  (NewsItemViewHolder) convertView.getTag(R.layout.item_news3);
		}
		
		bitmapUtils.display(holder.checkIcon, item.getTb1(),imageCallback);
		holder.titleText.setText(item.getTitle());
		if (TextUtils.isEmpty(item.getLabel())) {
			holder.orderIdText.setVisibility(View.GONE);
		} else {
			holder.orderIdText.setVisibility(View.VISIBLE);
			holder.orderIdText.setText(item.getLabel());
			if (!TextUtils.isEmpty(item.getLabelColor())) {
				holder.orderIdText.setTextColor(Color.parseColor("#" + item.getLabelColor()));
			}
			holder.orderIdText.setBackgroundDrawable(createLabelBackground(item.getLabelColor()));
		}
		// A null comment count is shown as 0.
		int comments = item.getNewsComments() == null ? 0 : item.getNewsComments().intValue();
		holder.moneyText.setText( comments + "");
		holder.actionText.setText(formatTime(item.getUpdatetime()));
		if (1 == readStatus(item.getNewsid())) {
			holder.titleText.setTextColor(grayColor);
		} else {
			holder.titleText.setTextColor(titleColor);
		}
		return convertView;
	}
	
	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// Row 0 starts DaoduActivity in one shared LocalActivityManager on every bind, replacing
		// the previous instance, and uses its
		// decor view as the row; convertView is not reused. context must be an Activity, or the
		// cast throws ClassCastException.
		if(i == 0 && this.hasDaoduEntry){
			if (daoduManager == null) {
				// The second argument puts the manager in single mode, so only one embedded
				// activity is active at a time; dispatchCreate then moves the manager into the
				// created state before any activity is started.
				daoduManager = new LocalActivityManager(((Activity) context), true);
				daoduManager.dispatchCreate(new Bundle());
			}
			LocalActivityManager manager = daoduManager;
			//调用方法
			Intent intent = new Intent(context, DaoduActivity.class);
			intent.putExtra("channel_id", this.channel.getId());
			// The cast needs the list instance to be Serializable, since this extra only accepts
			// serializable values.
			intent.putExtra("daoduList", (Serializable) this.daoduNews);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			convertView = manager.startActivity("subActivity", intent).getDecorView();
		}else{
			News item;
			// Undoes the one-row shift added by the leading DaoduActivity row.
			if (this.hasDaoduEntry) {
				item = this.news.get(i - 1);
			} else {
				item = this.news.get(i);
			}
			// Modes 1 and 3 map straight to a layout. Mode 2 needs all three thumbnails and
			// otherwise falls back to the single-image layout; for example, an item with tb3 empty
			// renders as mode 1. Any other mode returns convertView as passed in.
			switch (item.getDisplaymode()) {
			case 1:
				convertView = buildNewsView(convertView, viewGroup, item);
				break;
		
			case 2:
				if(TextUtils.isEmpty(item.getTb1())
						||TextUtils.isEmpty(item.getTb2())
						||TextUtils.isEmpty(item.getTb3())){
					convertView = buildNewsView(convertView, viewGroup, item);
				}else{
					convertView = buildThreeImageView(convertView, viewGroup, item);
				}
				break;
		
			case 3:
				convertView = buildBannerView(convertView, viewGroup, item);
				break;
			}
			
		}
		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Recomputed first, so getCount and getView see the current daoduNews state when the list
		// view refreshes.
		this.hasDaoduEntry = !daoduNews.isEmpty();
		super.notifyDataSetChanged();
	}

}
