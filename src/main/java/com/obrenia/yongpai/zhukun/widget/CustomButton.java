/*
 * A Button whose colours follow its selected state; the constructor calls setSelect(false), so
 * every new button starts with a white background and black text.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.content.Context;
import android.widget.Button;

import io.dcloud.H55BDF6BE.R;

/**
 * 可选中的按钮：选中时用主题色背景、白色文字
 */
public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
        setSelect(false);
    }

    public void setSelect(boolean select) {
        setSelected(select);
        setBackgroundResource(select ? R.color.job_top_background : R.color.white);
        setTextColor(getResources().getColor(select ? R.color.white : R.color.black));
    }
}
