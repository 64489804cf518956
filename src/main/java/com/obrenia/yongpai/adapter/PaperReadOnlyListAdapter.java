/*
 * Shows chosen newspapers as a read-only list, using the same row layout and map keys as the check
 * list but hiding the check icon and setting no listeners. Rows show a local image from
 * "imageurl_list_resid", the name, a × quantity, a month span formatted by TimeUtils and the ¥
 * price sum, which is given the plain text colour. The item list is the caller's, held by
 * reference.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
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
 * 选好的报纸ListView适配器（无操作，只显示）
 */
public class PaperReadOnlyListAdapter extends BaseAdapter {
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private LayoutInflater inflater = null;
	private Context context;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	
	/**
	 * 
	 * @param context
	 *            上下文
	 * @param data
	 *            填充数据
	 */
	public PaperReadOnlyListAdapter(Context context,
			List<Map<String, Object>> data) {
		this.items = data;
		this.context = context;
		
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
		// Each call inflates a new row and ignores convertView, so per-row changes such as the
		// hidden icon never carry over between rows.
		View v = null;
		if (inflater != null) {
			v = inflater.inflate(R.layout.orderpaper_check_list_item, null);
			
			ImageView checkIcon = (ImageView) v.findViewById(R.id.iv_check_paper);
			// GONE both hides the layout's check icon and frees the space it would take.
			if (checkIcon != null) {
				checkIcon.setVisibility(View.GONE);
			}
			

			ImageView paperIcon = (ImageView) v.findViewById(R.id.iv_paper);

			TextView nameText = (TextView) v.findViewById(R.id.tv_paper_name);
			TextView numText = (TextView) v.findViewById(R.id.tv_paper_num);
			TextView monthText = (TextView) v.findViewById(R.id.tv_paper_month);
			TextView sumText = (TextView) v.findViewById(R.id.tv_paper_sum);

			if (paperIcon != null) {
				// Needs an Integer resource id; a missing key gives null, and unboxing it throws.
				paperIcon.setImageResource((Integer) items.get(position).get("imageurl_list_resid") );
			}

			if (nameText != null) {
				nameText.setText((String) items.get(position).get("papername"));
			}

			if (numText != null) {
				numText.setText("×" + (String) items.get(position).get("num"));
			}

			if (monthText != null) {
				String monthbegin = (String) items.get(position).get("monthbegin");
				String monthend = (String) items.get(position).get("monthend");
				// monthnum is inserted as stored, not computed from begin and end; both dates are
				// parsed with pattern yyyy-M-d and reformatted with pattern yyyy年M月.
				String monthnum = (String) items.get(position).get("monthnum");
				monthText.setText("从"
						+ TimeUtils.formatDate(TimeUtils.parseDate(monthbegin, "yyyy-M-d"), "yyyy年M月") + "到"
						+ TimeUtils.formatDate(TimeUtils.parseDate(monthend, "yyyy-M-d"), "yyyy年M月") + "止"
						+ "，共" + monthnum + "个月");
				
		    }

			if (sumText != null) {
				//显示订单时的价格相关的颜色
				sumText.setTextColor(context.getResources().getColor(R.color.text_color));
				// Shown as stored after the ¥ sign, with no rounding.
				sumText.setText("¥" + (String) items.get(position).get("pricesum"));
			}

		}
		return v;
	}
}
