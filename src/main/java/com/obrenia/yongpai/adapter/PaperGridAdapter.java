/*
 * Binds newspaper cells of a grid from a caller-owned list of maps and turns taps into Handler
 * messages. Each cell has an add icon and a check icon, each given a GridClickListener that reads
 * the package-visible items and handler fields and sends yesClickType for the add icon and
 * noClickType for the check icon. An item's "checked" value drives both the check icon ("1" normal
 * tick, "2" grey tick, anything else hidden) and the colour of the price sum. Cell views are
 * recycled through a PaperGridHolder kept as the view's tag, so getView sets each view's content
 * again on every bind. The cover is loaded from "imageurl" by BitmapUtils when present, otherwise
 * a local resource id is shown.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import io.dcloud.H55BDF6BE.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 报纸Grid的适配器
 */
public class PaperGridAdapter extends BaseAdapter {
	private Context context;
    private LayoutInflater inflater = null;
    /**
     * Replaced by the caller's list in the constructor; GridClickListener reads an item's
     * "checked" value from it at click time.
     */
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    Handler handler;
    private int yesClickType;
    private int noClickType;
    private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	
    /**
     * 
     * @param context
     * @param data item的数据
     * @param handler
     * @param yesClickType 点击加号时向handler发送的消息类型
     * @param noClickType 点击对号时向handler发送的消息类型
     */
    public PaperGridAdapter(Context context,
    		List<Map<String, Object>> data,
    		Handler handler, int yesClickType, int noClickType) {
    	this.context = context;
        this.handler = handler;
        this.yesClickType = yesClickType;
        this.noClickType = noClickType;

        inflater = LayoutInflater.from(context);
        
        this.items = data;
        
        bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		// One drawable serves both while loading and on failure, so a cell shows the same
		// placeholder until its cover arrives, or for good if it never does.
		Drawable drawable = context.getResources().getDrawable(R.drawable.db_tongyong);
		displayConfig.setLoadFailedDrawable(drawable);
		displayConfig.setLoadingDrawable(drawable);
	
    }
    
    /**
     * Parses the price as a double and formats it with at most two decimals and no trailing zeros,
     * then appends 元: "12.50" gives 12.5元, "30" gives 30元, "3.456" gives 3.46元. A null or
     * non-numeric price throws from Double.parseDouble.
     */
    private String formatPrice(String price) {
    	DecimalFormat decimalFormat = new DecimalFormat("#.##");
    	return decimalFormat.format(Double.parseDouble(price)) + "元";
    }

    /**
     * Empties the caller's shared list without notifying, so the grid changes only after a later
     * notifyDataSetChanged.
     */
    public void clear() {
    	items.clear();    	
    }
    
    // 有多少个item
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

    // 每个item如何显示
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	PaperGridHolder itemHolder;
        // Views are looked up once per newly inflated cell; a recycled cell gets its holder back
        // from the tag.
        if (convertView == null) {
        	itemHolder = new PaperGridHolder();
            convertView = inflater.inflate(R.layout.orderpaper_main_grid_item, null);
            
            itemHolder.titleText = (TextView) convertView.findViewById(R.id.tv_paper_name);
            itemHolder.checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
            itemHolder.addIcon = (ImageView) convertView.findViewById(R.id.iv_add);
            itemHolder.paperIcon = (ImageView) convertView.findViewById(R.id.iv_paper);
            itemHolder.yearPriceText = (TextView) convertView.findViewById(R.id.tv_paper_year_price);
            itemHolder.monthPriceText = (TextView) convertView.findViewById(R.id.tv_paper_month_price);
            itemHolder.numText = (TextView) convertView.findViewById(R.id.tv_paper_num);
            itemHolder.monthNumText = (TextView) convertView.findViewById(R.id.tv_paper_monthnum);
            itemHolder.priceSumText = (TextView) convertView.findViewById(R.id.tv_paper_pricesum);

            convertView.setTag(itemHolder);
        } else {
        	itemHolder = (PaperGridHolder) convertView.getTag();
        }

        // 加号
        if (itemHolder.addIcon != null) {	
            // A new listener is set on each bind so a recycled cell reports its current position,
            // not the one it was first built for.
            itemHolder.addIcon.setOnClickListener(new GridClickListener(this, position, yesClickType));
        }
        
        // 对号
        if (itemHolder.checkedIcon != null) {
        	// For example, checked "1" shows the normal tick, "2" the grey tick, and "0" or a
        	// missing value hides the icon.
        	if ("1".equals((String) items.get(position).get("checked"))) {
	            itemHolder.checkedIcon.setImageResource(R.drawable.db_check);
	            itemHolder.checkedIcon.setVisibility(View.VISIBLE);
        	} else if ("2".equals((String) items.get(position).get("checked"))) { 
        		itemHolder.checkedIcon.setImageResource(R.drawable.db_check_grey);
	            itemHolder.checkedIcon.setVisibility(View.VISIBLE);
        	} else {
	            itemHolder.checkedIcon.setVisibility(View.GONE);
        	}
        	// Set on every bind, but a view that is GONE cannot be tapped, so noClickType messages
        	// come only from cells whose checked is "1" or "2".
        	itemHolder.checkedIcon.setOnClickListener(new GridClickListener(this, position, noClickType));
        }

        // 显示 报纸标题
        if (itemHolder.titleText != null) {
        	itemHolder.titleText.setText((String) items.get(position).get("papername"));
        }

        // 显示 报纸图标
        if (itemHolder.paperIcon != null) {
        	// A non-empty "imageurl" is loaded asynchronously with the placeholder config; a
        	// missing, null or empty URL falls back to the Integer id in "imageurl_resid", which
        	// must then be present or unboxing throws.
        	if(items.get(position).containsKey("imageurl")){
        		String url=(String) items.get(position).get("imageurl");
            	if(url!=null&&url.length()>0){
            		bitmapUtils.configDefaultShowOriginal(false); 
					bitmapUtils.display(itemHolder.paperIcon, url, displayConfig);
            	}else{
            		 itemHolder.paperIcon.setImageResource((Integer) items.get(position).get("imageurl_resid"));
            	}
        	}else{
        		 itemHolder.paperIcon.setImageResource((Integer) items.get(position).get("imageurl_resid"));
        	}
        }
        
        if (itemHolder.yearPriceText != null) {
            itemHolder.yearPriceText.setText(formatPrice((String) items.get(position).get("yprice")));
        }
        if (itemHolder.monthPriceText != null) {
            itemHolder.monthPriceText.setText(formatPrice((String) items.get(position).get("mprice")));
        }

        if (itemHolder.numText != null) {
            // These _text values are shown as stored, with no formatting here.
            itemHolder.numText.setText((String) items.get(position).get("num_text"));
        }
        if (itemHolder.monthNumText != null) {
            itemHolder.monthNumText.setText((String) items.get(position).get("monthnum_text"));
        }
        if (itemHolder.priceSumText != null) {
            itemHolder.priceSumText.setText((String) items.get(position).get("pricesum_text"));
            // Only an exact "0" gets the plain text colour; "1", "2" or any other value, including
            // a missing one, gets the title bar colour.
            if ("0".equals((String) items.get(position).get("checked"))) {
            	itemHolder.priceSumText.setTextColor(context.getResources().getColor(R.color.text_color));
            } else {
            	itemHolder.priceSumText.setTextColor(context.getResources().getColor(R.color.bg_titlebar));
            }
        }
        
        return convertView;
    }
}
