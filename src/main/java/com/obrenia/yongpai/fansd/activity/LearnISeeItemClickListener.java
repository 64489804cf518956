/*
 * Opens a VideoListActivity for the tapped category. The row position reads the name and id from
 * two parallel arrays on the activity.
 */
package com.obrenia.yongpai.fansd.activity;

import android.view.View;
import android.widget.AdapterView;

class LearnISeeItemClickListener implements AdapterView.OnItemClickListener
{
    final LearnISeeActivity  activity;
     LearnISeeItemClickListener(LearnISeeActivity  context)
    {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // categoryNames and categoryIds must share the list's order and length, or a tap reads
        // mismatched values or goes out of bounds.
        activity.openCategory(VideoListActivity.class,activity.categoryNames[position],activity.categoryIds[position]);
    }
}
