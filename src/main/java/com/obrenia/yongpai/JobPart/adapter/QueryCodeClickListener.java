/*
 * Passes the code captured at construction to the adapter's OnCodeSelectedListener on each tap; if
 * none has been set, the tap throws NullPointerException.
 */
package com.obrenia.yongpai.JobPart.adapter;

import android.view.View;

class QueryCodeClickListener implements View.OnClickListener{
    final GongZhongExpandableAdapter adapter;
    private String code;

    public QueryCodeClickListener(GongZhongExpandableAdapter adapter,String code){
        this.adapter = adapter;
        this.code = code;
    }
    @Override
    public void onClick(View v) {
        adapter.listener.onCodeSelected(code);
    }
}
