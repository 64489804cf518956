package com.obrenia.yongpai.JobPart.a;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view,int position);
}
