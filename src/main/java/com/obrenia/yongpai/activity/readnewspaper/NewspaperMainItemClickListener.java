/*
 * Forwards a tap on a row of the newspaper main list to the activity, passing the row's position
 * so the activity opens that newspaper.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.view.View;
import android.widget.AdapterView;

class NewspaperMainItemClickListener implements AdapterView.OnItemClickListener {

    final NewspaperMainActivity activity;

    NewspaperMainItemClickListener(NewspaperMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.openNewspaper(position);
    }
}
