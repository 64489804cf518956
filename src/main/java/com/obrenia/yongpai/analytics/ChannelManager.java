/*
 * Keeps the user's channels in the xUtils database and splits them into subscribed ones (checked
 * above zero, ordered by checked then orderno) and other ones (checked zero). When the table has
 * no subscribed rows, getChannels falls back to the preset list and stores a last-modify time of
 * 0. fetchChannels sends the stored time and hands the reply to ChannelResponseCallback, which
 * rewrites the table. saveChecked and clearChecked write the user's edits back as checked ranks.
 */
package com.obrenia.yongpai.analytics;

import android.content.Context;

import com.obrenia.yongpai.AppApplication;
import com.obrenia.yongpai.bean.ChannelItem;
import com.obrenia.yongpai.request.AppRequestParams;
import com.obrenia.yongpai.util.PrefsHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChannelManager extends BaseManager {

	public static ChannelManager instance;

	public static List<ChannelItem> presetChannels = new ArrayList<ChannelItem>();
	public static List<ChannelItem> otherChannels = new ArrayList<ChannelItem>();

	static {
		// Fallback for getChannels when the database has no subscribed rows; this list object
		// itself is returned, so every such caller shares it.
		presetChannels.add(new ChannelItem(0, "", 0, "", 1, 1));
		presetChannels.add(new ChannelItem(1, "", 1, "", 1, 0));
		presetChannels.add(new ChannelItem(2, "", 2, "", 1, 0));
		presetChannels.add(new ChannelItem(4, "", 3, "", 1, 0));
		presetChannels.add(new ChannelItem(5, "", 4, "", 1, 0));
	}

	private ChannelManager() {
	}

	public static ChannelManager getInstance(Context context) {
		if (instance == null) {
			instance = new ChannelManager();
		}
		return instance;
	}

	public List<ChannelItem> getChannels() {

		List<ChannelItem> list = null;
		try {
			list = dbUtils.findAll(Selector
					.from(ChannelItem.class)
					.where("checked", ">", 0)
					.orderBy("checked,orderno"));
		} catch (DbException e1) {
			e1.printStackTrace();
		}

		// Finding rows sets dbLoaded, which getOtherChannels reads later.
		if (list != null && !list.isEmpty()) {
			dbLoaded = true;
		} else {
			saveLastModify(0L);
			list = presetChannels;
		}

		return list;

	}

	public void saveLastModify(long lastModify) {

		PrefsHelper.getInstance(AppApplication.getAppContext()).put(
				"channel_last_modify", lastModify);

	}

	public void fetchChannels(UpdateListener updateListener) {

		// The listener is held weakly, so the callback skips onUpdated once it has been collected.
		final WeakReference<UpdateListener> callbackRef = new WeakReference<UpdateListener>(
				updateListener);
		Long lastModify = getLastModify();
		AppRequestParams params = new AppRequestParams();
		// The server gets the stored timestamp, which is 0 after a fallback in getChannels.
		params.addQueryStringParameter("lastModify", "" + lastModify);
		httpUtils.send(GET_METHOD, "http://news-api.example/yongpai_api/yh/get_column", params,
				new ChannelResponseCallback(this, callbackRef));

	}

	public void saveChecked(List<ChannelItem> channels) {

		List<ChannelItem> temp = new ArrayList<ChannelItem>();
		// The rank comes from the position: static channels (is_static 1) get i+1 and others get
		// i+10, e.g. a non-static item at index 2 gets 12, and getChannels sorts on this value.
		for (int i = 0; i < channels.size(); i++) {
			ChannelItem ci = channels.get(i);
			if (1 == ci.getIs_static()) {
				ci.setChecked(i + 1);
			} else {
				ci.setChecked(i + 10);
			}
			temp.add(ci);
		}

		try {
			dbUtils.saveOrUpdateAll(temp);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Channels left in the other grid are stored as unchecked.
	 */
	public void clearChecked(List<ChannelItem> channels) {
		// Checked 0 is the value getOtherChannels selects on.
		for (ChannelItem ci : channels) {
			ci.setChecked(0);
		}
		try {
			dbUtils.saveOrUpdateAll(channels);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private boolean dbLoaded = false;

	public List<ChannelItem> getOtherChannels() {
		List<ChannelItem> list = null;
		try {
			list = dbUtils
					.findAll(Selector.from(ChannelItem.class)
							.where("checked", "=", 0)
							.orderBy("orderno"));
			if (list != null && !list.isEmpty()) {
				System.out.println("getOtherChannel = " + list.toString());
				return list;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		/**
		 * 先获取数据库里面栏目数据，获取不到才调用预设栏目数据
		 */
		list = new ArrayList<ChannelItem>();
		// Once getChannels has found subscribed rows, an empty list is returned here instead of
		// otherChannels.
		if (!dbLoaded) {
			list = otherChannels;
		}

		return list;
	}

	public long getLastModify() {

		return PrefsHelper.getInstance(AppApplication.getAppContext()).getLong(
				"channel_last_modify", 0);
	}
}
