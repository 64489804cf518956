/*
 * Receives a tapped grid cell's view and its adapter position.
 */
package com.obrenia.yongpai.JobPart.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view,int position);
}
