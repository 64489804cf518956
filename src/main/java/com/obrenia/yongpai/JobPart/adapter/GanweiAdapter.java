/*
 * Shows job rows from a list of GanweiDetailBean, keeping one JobItemHolder per row view and
 * opening the detail screen through a JobDetailClickListener bound to each row's bean. A non-null
 * list goes to both ArrayAdapter and the data field, so getCount and data.size() agree. Once the
 * list holds 20 or more items, building a row near the end asks the OnLoadMoreListener for more.
 */
package com.obrenia.yongpai.JobPart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;

import java.util.ArrayList;
import java.util.List;

public class GanweiAdapter extends ArrayAdapter<GanweiDetailBean> {
    /**
     * Replaced by the constructor's list unless that list is null.
     */
    private List<GanweiDetailBean> data = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;
    private int layoutResId;
    Context context;

    public GanweiAdapter(Context context, int resId, List<GanweiDetailBean> data) {
        super(context, resId,data);
        this.layoutResId = resId;
        this.context = context;
        if(data!=null)
            this.data = data;

    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Request the next page when scrolling near the end of a full list
        if(getCount()>=20){
            // With 25 items the call fires when row 15 is built, ten rows before the end, and
            // again each time row 15 is rebuilt. setLoadMoreListener must be called before such a
            // list is shown.
            if(position==data.size()-10){
                loadMoreListener.onLoadMore();
            }
        }

        GanweiDetailBean bean = getItem(position);
        JobItemHolder holder = null;
        if (convertView != null) {
            // A recycled view already carries its holder in its tag, so findViewById runs only for
            // new views.
            holder = (JobItemHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            holder = new JobItemHolder(this,convertView);
            convertView.setTag(holder);
        }
        holder.bind(bean);
        // A fresh listener on each call keeps a recycled view pointing at the bean now shown
        // rather than the one it first held.
        convertView.setOnClickListener(new JobDetailClickListener(this,data.get(position)));


        return convertView;
    }

}
