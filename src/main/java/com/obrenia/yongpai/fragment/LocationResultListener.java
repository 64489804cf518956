/*
 * Receives a location fix. When the fix names a district, stops location updates and finds the
 * first channel whose name contains that district. That channel takes the checked value of the
 * channel named 宁波, whose own value becomes 0, and the channel tabs are reloaded. The fragment's
 * location listener is unregistered only after a fix with a district, so fixes without one leave
 * location running.
 */
package com.obrenia.yongpai.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obrenia.yongpai.bean.ChannelItem;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

/**
 * 定位结果监听器
 */
class LocationResultListener implements BDLocationListener {
	final NewsFragment fragment;

	LocationResultListener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		String city = location.getAddress().district;
		// This is set on every callback, even one without a district, so any fix clears the
		// first-location flag.
		fragment.preferences.put("isFirstLocation", Boolean.valueOf(false));
		LogUtils.e("定位地址：" + city);
		if (city != null) { // 获取到了地区
			// 关闭定位
			fragment.locationClient.stop();
			try {
				// 查找与定位地区匹配的栏目
				ChannelItem item = fragment.dbUtils.findFirst(Selector
						.from(ChannelItem.class).where("name", "like",
								"%" + city + "%"));
				if (item != null) {
					// 把定位到的栏目和宁波栏目的选中状态交换
					ChannelItem item2 = fragment.dbUtils.findFirst(Selector
									.from(ChannelItem.class).where("name", "=", "宁波"));
					item.setChecked(item2.getChecked());
					item2.setChecked(0);
					fragment.dbUtils.update(item, "checked");
					fragment.dbUtils.update(item2, "checked");
					fragment.reloadChannels();
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			fragment.locationClient
					.unRegisterLocationListener(fragment.locationListener);
		}
	}
}
