/*
 * Opens the page of the FAQ entry the user tapped.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.view.View;
import android.widget.AdapterView;


class FeedbackItemClickListener implements AdapterView.OnItemClickListener {
    final FeedBackActivity activity;

    FeedbackItemClickListener(FeedBackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position indexes faqs directly, so the list's rows must map one to one onto that
        // list.
        activity.openWebPage(activity.faqs.get(i).getPath());
    }
}
