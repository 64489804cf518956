/*
 * Looks up the child views of one topic news row and fills them from a TopicNews item. Images load
 * through the owning TopicNewsListAdapter's bitmapUtils, so the owner must not be null. The like
 * icon and like count are hidden at construction and are not filled by bindData.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrenia.yongpai.zhukun.BeanJson.TopicNewsListJson;

import io.dcloud.H55BDF6BE.R;

class TopicNewsItemHolder {
    final TopicNewsListAdapter owner;
    View itemView;

    ImageView imageView;
    ImageView likeIcon;
    TextView titleView;
    TextView commentCountView;
    TextView likeCountView;
    TextView timeView;

    public TopicNewsItemHolder(TopicNewsListAdapter owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;
        bindViews();
        // bindViews must run first, since it assigns the fields hidden here.
        likeIcon.setVisibility(View.GONE);
        likeCountView.setVisibility(View.GONE);
    }

    public void bindViews() {
        imageView = (ImageView) itemView.findViewById(R.id.iv_gbxx_iread);
        likeIcon = (ImageView) itemView.findViewById(R.id.iv_gbxx_iread_item_dianzang);
        titleView = (TextView) itemView.findViewById(R.id.tv_gbxx_iread_title);
        commentCountView = (TextView) itemView.findViewById(R.id.tv_gbxx_iread_childcomment);
        likeCountView = (TextView) itemView.findViewById(R.id.tv_gbxx_iread_item_dianzang_count);
        timeView = (TextView) itemView.findViewById(R.id.tv_gbxx_iread_item_time);
    }

    public void bindData(TopicNewsListJson.TopicNews news) {
        // A null or empty tb1 shows a built-in drawable instead of starting a download.
        if (news.getTb1() == null || news.getTb1().isEmpty()) {
            imageView.setImageResource(R.drawable.gbxx_pai_02);
        } else {
            owner.bitmapUtils.display(imageView, news.getTb1());
        }
        titleView.setText(news.getTitle());
        // Concatenating with an empty string makes the comment count a String before setText.
        commentCountView.setText(news.getPinglun() + "");
        timeView.setText(news.getTime());
    }
}
