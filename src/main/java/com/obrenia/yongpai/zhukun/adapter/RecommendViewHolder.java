/*
 * Holds the title, recommender, comment count, praise count and time views of a recommendation
 * row. GbRecommendAdapter uses it with type 0 and GbWoxieAdapter with type 1. The constructor
 * looks up the views, hides the recommender for type 1 and installs a RecommendClickListener on
 * the row. The adapters fill the views through the getters.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

public class RecommendViewHolder {
    private TextView    titleView;
    private TextView personNameView;
    private TextView    commentView;
    private TextView    praiseCountView;
    private TextView    timeView;
    private View        itemView;
    private int type;

    Context context;

    //初始化
    public RecommendViewHolder(Context context,View itemView,final int type){
        // findViews must run before applyTypeVisibility, which reads personNameView; the
        // constructor calls them in that order.
        this.itemView = itemView;
        this.type = type;
        this.context = context;

        //赋值
        findViews();
        //若是我推荐给别人的模块，需要隐藏推荐人
        applyTypeVisibility();

        //设置点击事件
        setClickListener();
    }


    //赋值
    public void findViews(){
        titleView = (TextView)itemView.findViewById(R.id.tv_recomment_title);
        personNameView = (TextView)itemView.findViewById(R.id.tv_recomment_person_name);
        commentView = (TextView)itemView.findViewById(R.id.tv_recomment_comment);
        praiseCountView = (TextView)itemView.findViewById(R.id.tv_recomment_dianzang_count);
        timeView = (TextView)itemView.findViewById(R.id.tv_recomment_time);

    }

    //设置点击事件
    public void setClickListener(){
        itemView.setOnClickListener(new RecommendClickListener(this,type));
    }

    //若是我推荐给别人的模块，需要隐藏推荐人
    public void applyTypeVisibility(){
        // Type 0 leaves the recommender visible as inflated; only type 1 removes it with GONE.
        if (type==1)
            personNameView.setVisibility(View.GONE);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getPersonNameView() {
        return personNameView;
    }

    public TextView getCommentView() {
        return commentView;
    }

    public TextView getPraiseCountView() {
        return praiseCountView;
    }

    public TextView getTimeView() {
        return timeView;
    }
}
