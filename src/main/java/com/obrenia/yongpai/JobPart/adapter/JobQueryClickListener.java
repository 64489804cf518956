/*
 * Opens JobQueryListActivity for one GongZhongBean, passed as a Serializable extra under "ganwei".
 * JobDetailClickListener uses that same key for a different bean type. The activity is started
 * from the context GongZhongExpandableAdapter holds.
 */
package com.obrenia.yongpai.JobPart.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.JobPart.activity.JobQueryListActivity;
import com.obrenia.yongpai.JobPart.bean.GongZhongBean;

class JobQueryClickListener implements View.OnClickListener{
    final GongZhongExpandableAdapter adapter;
    GongZhongBean bean;
    public JobQueryClickListener(GongZhongExpandableAdapter adapter,GongZhongBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, JobQueryListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ganwei",bean);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
