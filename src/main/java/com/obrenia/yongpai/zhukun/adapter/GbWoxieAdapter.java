/*
 * Shows GbWoxieList items with title, article time, praise count and comment count. Rows use
 * RecommendViewHolder with type 1, which hides the recommender line. Clicking a row opens the
 * woxie detail screen with that item's url and id.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obrenia.yongpai.zhukun.Model.GbWoxieList;

import java.util.List;

public class GbWoxieAdapter extends ArrayAdapter<GbWoxieList> {
    Context context;
    private int layoutId;
    public GbWoxieAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.layoutId = resource;
        this.context = context;
    }

    /**
     * The recommender view is left untouched, since type 1 holders already removed it.
     */
    private void bindViews(GbWoxieList woxieList,RecommendViewHolder holder){
        holder.getTitleView().setText(""+woxieList.getTitle());
        holder.getTimeView().setText(""+woxieList.getArticletime());
        holder.getPraiseCountView().setText(""+woxieList.getPraise());
        holder.getCommentView().setText(""+woxieList.getPinlun());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取单个
        GbWoxieList gbWoxieList = getItem(position);

        //加载视图
        View view = null;
        RecommendViewHolder viewHolder = null;
        if(convertView==null){
            view = LayoutInflater.from(getContext()).inflate(layoutId, null);
            viewHolder = new RecommendViewHolder(getContext(),view,1);
            view.setTag(viewHolder);
        }
        else {
            view = convertView;
            viewHolder = (RecommendViewHolder)view.getTag();
        }

        bindViews(gbWoxieList,viewHolder);

        // Replaces the holder's own click listener on every bind, so the url and id sent always
        // come from the item currently shown.
        view.setOnClickListener(new WoxieClickListener(this,gbWoxieList.getUrl(),gbWoxieList.getGid()));

        return view;
    }
}
