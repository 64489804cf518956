/*
 * Returns the clicked XueliBean to whatever started JobSelectXlActivity: the bean goes into the
 * result under the "xueli" key with RESULT_OK.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.JobPart.bean.XueliBean;

class XueliClickListener implements View.OnClickListener {

    final JobSelectXlActivity activity;
    XueliBean bean;

    public XueliClickListener(JobSelectXlActivity activity, XueliBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent backIntent = new Intent();
        Bundle data = new Bundle();
        data.putSerializable("xueli", bean);
        backIntent.putExtras(data);
        activity.setResult(Activity.RESULT_OK, backIntent);
        // setResult runs before finish so that the result is in place when the activity closes and
        // the caller receives it.
        activity.finish();
    }
}
