/*
 * Opens JobDetailActivity for one job, passing its GanweiDetailBean as a Serializable extra under
 * "ganwei". The activity is started from the context GanweiAdapter was built with, and the bean is
 * fixed at construction.
 */
package com.obrenia.yongpai.JobPart.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.JobPart.activity.JobDetailActivity;
import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;

class JobDetailClickListener implements View.OnClickListener{
    final GanweiAdapter adapter;
    private GanweiDetailBean bean;

    public JobDetailClickListener(GanweiAdapter adapter,GanweiDetailBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, JobDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ganwei",bean);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
