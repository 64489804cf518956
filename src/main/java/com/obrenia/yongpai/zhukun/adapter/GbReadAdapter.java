/*
 * Shows GbRead items as rows bound by GbReadViewHolder. The holder finds its views once when a row
 * is inflated and is kept as the row's tag for reuse. The adapter owns one image loader, and every
 * holder uses it for cover images.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obrenia.yongpai.zhukun.Model.GbRead;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class GbReadAdapter extends ArrayAdapter<GbRead> {

    private int layoutId;

    BitmapUtils bitmapUtils;

    public GbReadAdapter(Context context, int resource, List<GbRead> objects) {
        super(context, resource, objects);
        this.layoutId = resource;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取单个
        GbRead gbRead = getItem(position);

        //加载视图
        View view = null;
        GbReadViewHolder viewHolder = null;
        if(convertView==null){
            view = LayoutInflater.from(getContext()).inflate(layoutId, null);
            // The holder reads bitmapUtils from this adapter, so the constructor must set that
            // field before any row is built.
            viewHolder = new GbReadViewHolder(this,view);
            view.setTag(viewHolder);
        }

        else {
            view = convertView;
            viewHolder = (GbReadViewHolder)view.getTag();
        }

        viewHolder.bind(gbRead);
        return view;
    }
}
