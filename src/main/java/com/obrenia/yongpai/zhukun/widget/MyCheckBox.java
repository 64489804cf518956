/*
 * An ImageView used as a checkbox: it swaps between a blank drawable and a checked drawable, and
 * it starts blank.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.content.Context;
import android.widget.ImageView;

import io.dcloud.H55BDF6BE.R;

public class MyCheckBox extends ImageView {
    private int state = 0;

    public MyCheckBox(Context context) {
        super(context);
        this.setImageResource(R.drawable.tp_blank);
        this.state = 0;
    }

    /**
     * Picks tp_check when checked and tp_blank otherwise.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            this.setImageResource(R.drawable.tp_check);
        } else {
            this.setImageResource(R.drawable.tp_blank);
        }
    }
}
