/*
 * Holds the image and four text views of one list row, plus the CadreLearnBlockFragment that owns
 * that row.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.widget.ImageView;
import android.widget.TextView;

//item中的组件View
public final class BlockViewHolder {
    ImageView image;
    TextView title;
    TextView subtitle;
    TextView value;
    TextView detail;
    final CadreLearnBlockFragment fragment;

    public BlockViewHolder(CadreLearnBlockFragment fragment)
    {
        this.fragment = fragment;
    }
}
