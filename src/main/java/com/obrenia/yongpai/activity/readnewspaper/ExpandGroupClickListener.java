/*
 * Click handler that expands one group of the activity's expandable list, scrolls the list to that
 * position, then switches the activity's list mode.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.view.View;

class ExpandGroupClickListener implements View.OnClickListener {
    private int position;

    final NewspaperListActivity activity;

    public ExpandGroupClickListener(NewspaperListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.expandList.expandGroup(position);
        activity.expandList.smoothScrollToPosition(position);
        activity.toggleListMode();
    }
}
