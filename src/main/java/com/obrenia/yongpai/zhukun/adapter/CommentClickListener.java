/*
 * Handles clicks on a comment row's praise area and reply area, which share one instance created
 * in CommentAdapter.getView. A praise click hands the row view, comment and current praise state
 * to the adapter's request method. A reply click opens ChildCommentActivity for the comment.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.ChildCommentActivity;
import com.obrenia.yongpai.zhukun.Model.ParentComment;

import io.dcloud.H55BDF6BE.R;

class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private View    itemView;
    private int commentId;
    private ParentComment comment;
    private boolean praised;

    public CommentClickListener(CommentAdapter adapter, View view,int commentId, ParentComment comment,Boolean praised){
        this.adapter = adapter;
        itemView = view;
        this.commentId = commentId;
        this.comment = comment;
        this.praised = praised;
    }

    @Override
    public void onClick(View view){

        switch (view.getId())
        {
            case R.id.rl_comment_item_dianzang :
                    //发送点赞请求
                   adapter.sendPraiseRequest(commentId ,itemView,praised,comment);
                   // Flipped right after the request is sent, without waiting for the reply, so a
                   // second click on the same row sends the opposite request.
                   praised = !praised;
                   break;
            case R.id.rl_comment_item_childcomment:
                    //跳转到回复评论页面
                    ChildCommentActivity.start(adapter.context,comment,adapter.childCommentSource);
                   break;
        }

    }
}
