/*
 * Shows GbRecommentList items with their recommender, title, time, comment count and praise count.
 * Rows use RecommendViewHolder with type 0, which keeps the recommender line visible. Clicking a
 * row opens the wojian detail screen with that item's recommend id.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obrenia.yongpai.zhukun.Model.GbRecommentList;

import java.util.List;

public class GbRecommendAdapter extends ArrayAdapter<GbRecommentList> {
    private int layoutId;
    Context context;

    /**
     * The list parameter is raw, so every element must be a GbRecommentList or getItem's result
     * fails the cast when the row is bound.
     */
    public GbRecommendAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.layoutId = resource;
        this.context = context;
    }

    public void bindViews(RecommendViewHolder holder ,GbRecommentList recomment){
        // Values are joined to strings, so a null field shows as the text null.
        holder.getPersonNameView().setText("推荐人:"+recomment.getNickname());
        holder.getTitleView().setText(""+recomment.getTitle());
        holder.getTimeView().setText(""+recomment.getAddtime());
        holder.getCommentView().setText(""+recomment.getPinlun());
        holder.getPraiseCountView().setText(""+recomment.getPraise());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取单个
        GbRecommentList recomment = getItem(position);

        //加载视图
        View view = null;
        RecommendViewHolder viewHolder = null;
        if(convertView==null){
            view = LayoutInflater.from(getContext()).inflate(layoutId, null);
            viewHolder = new RecommendViewHolder(getContext(),view,0);
            view.setTag(viewHolder);
        }
        else {
            view = convertView;
            viewHolder = (RecommendViewHolder)view.getTag();
        }

        // A view keeps only one OnClickListener, so setting it here replaces the
        // RecommendClickListener the holder installed. It is rebuilt on each bind so it carries
        // the id of the item currently shown.
        bindViews(viewHolder,recomment);

        //设置监听
        view.setOnClickListener(new WojianClickListener(this,recomment.getRecommendid()));
        return view;
    }
}
