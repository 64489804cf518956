/*
 * A LinearLayout that inflates vote_item into itself, forming one result row whose views MyVoteBox
 * looks up and fills.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import io.dcloud.H55BDF6BE.R;

public class VoteItem extends LinearLayout {
    public VoteItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.vote_item, this);
    }
}
