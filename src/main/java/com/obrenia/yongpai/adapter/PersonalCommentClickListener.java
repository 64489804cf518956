/*
 * Opens the source of a personal comment when its link area is clicked. With no leixing, it builds
 * a News from the comment's newsid, title and tb1 and opens NewsDetailActivity. "我读" opens
 * GbxxReadDetailActivity with a GbRead built from the newsid and title, while "我看" and any other
 * value do nothing.
 */
package com.obrenia.yongpai.adapter;

import android.view.View;

import com.obrenia.yongpai.bean.News;
import com.obrenia.yongpai.bean.PersonalComment;
import com.obrenia.yongpai.zhukun.Activity.NewsDetailActivity;
import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxReadDetailActivity;
import com.obrenia.yongpai.zhukun.Model.GbRead;

class PersonalCommentClickListener  implements View.OnClickListener
{

    /**
     * Kept for its context field, which is used to start the detail activities.
     */
    final PersonalCommentAdapter adapter;
    private View itemView;
    private PersonalComment comment;
    public PersonalCommentClickListener(PersonalCommentAdapter adapter, View itemView, PersonalComment comment)
    {
        this.adapter = adapter;
        this.itemView = itemView;
        this.comment=comment;
    }

    @Override
    public void onClick(View v)
    {
        News news=new News();
        news.setNewsid(comment.getNewsid());
        news.setTitle(comment.getTitle());
        news.setTb1(comment.getTb1());
        if(comment.getLeixing()==null){
            NewsDetailActivity.startNewsDetail(adapter.context,news);
        }else{
            // A switch on a String compares with equals, so only exact matches take a branch, and
            // a value matching neither case falls through with no action.
            switch (comment.getLeixing()){
                case "我读":
                    GbRead gbRead=new GbRead();
                    gbRead.setNewsid(comment.getNewsid());
                    gbRead.setTitle(comment.getTitle());
                    GbxxReadDetailActivity.start(adapter.context,gbRead);
                    break;
                case "我看":
                    break;
            }

        }


    }
}
