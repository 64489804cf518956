/*
 * Opens ShebaoShengbaoActivity for one record, passing its ShebaoDetailBean and a from flag, and
 * waits for a result under request code 101.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.JobPart.bean.ShebaoDetailBean;

class ShebaoRecordItemClickListener implements View.OnClickListener {
    final ShebaoRecordListActivity activity;
    ShebaoDetailBean detail;

    public ShebaoRecordItemClickListener(ShebaoRecordListActivity activity, ShebaoDetailBean detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShebaoShengbaoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", detail);
        // The keys "data" and "from" must match what the opened screen reads; from is the string
        // "1".
        bundle.putString("from", "1");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 101);
    }
}
