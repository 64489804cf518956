/*
 * Shows the chosen newspapers as a list, one row per map in a caller-owned list. Each row shows a
 * local image from "imageurl_list_resid", the paper name, a quantity prefixed with ×, a
 * subscription span built from "monthbegin", "monthend" and "monthnum", and a price sum prefixed
 * with ¥. Every value is read by key and cast, so the maps must carry these keys with String
 * values and an Integer resource id.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrenia.yongpai.util.TimeUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选好的报纸Listview适配器
 */
public class PaperCheckListAdapter extends BaseAdapter {
	/**
	 * Replaced by the caller's list and held by reference, so the caller's changes show after
	 * notifyDataSetChanged.
	 */
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private LayoutInflater inflater = null;
	private Context context;
	private Handler handler;
	private int listType;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param data
	 *            填充数据
	 * @param handler
	 *            消息处理器
	 * @param type
	 *            列表类型
	 */
	public PaperCheckListAdapter(Context context, List<Map<String, Object>> data,
			Handler handler, int type) {
		this.items = data;
		this.context = context;
		this.handler = handler;
		this.listType = type;

		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paret) {
		// Each call inflates a fresh row and ignores convertView.
		View v = null;
		if (inflater != null) {
			v = inflater.inflate(R.layout.orderpaper_check_list_item, null);

			ImageView checkIcon = (ImageView) v.findViewById(R.id.iv_check_paper);

			ImageView paperIcon = (ImageView) v.findViewById(R.id.iv_paper);

			TextView nameText = (TextView) v.findViewById(R.id.tv_paper_name);
			TextView numText = (TextView) v.findViewById(R.id.tv_paper_num);
			TextView monthText = (TextView) v.findViewById(R.id.tv_paper_month);
			TextView sumText = (TextView) v.findViewById(R.id.tv_paper_sum);

			if (paperIcon != null) {
				// The value must be an Integer resource id; a missing key gives null, and unboxing
				// it throws NullPointerException.
				paperIcon.setImageResource((Integer) items.get(position).get(
						"imageurl_list_resid"));
			}

			if (nameText != null) {
				nameText.setText((String) items.get(position).get("papername"));
			}

			if (numText != null) {
				numText.setText("×" + (String) items.get(position).get("num"));
			}

			if (monthText != null) {
				// Begin and end are parsed by TimeUtils with pattern yyyy-M-d and reformatted with
				// pattern yyyy年M月, so the day is dropped; monthnum is inserted as stored, not
				// computed from the two dates.
				String monthbegin = (String) items.get(position).get(
						"monthbegin");
				String monthend = (String) items.get(position).get("monthend");
				String monthnum = (String) items.get(position).get("monthnum");
				monthText.setText("从"
						+ TimeUtils.formatDate(TimeUtils.parseDate(monthbegin,
								"yyyy-M-d"), "yyyy年M月") + "到"
						+ TimeUtils.formatDate(TimeUtils.parseDate(monthend,
								"yyyy-M-d"), "yyyy年M月") + "止"
						+ "，共" + monthnum + "个月");

			}

			if (sumText != null) {
				// The price sum is shown as stored after the ¥ sign, with no rounding or number
				// formatting.
				sumText.setText("¥" + (String) items.get(position).get("pricesum"));
			}

		}
		return v;
	}
}
