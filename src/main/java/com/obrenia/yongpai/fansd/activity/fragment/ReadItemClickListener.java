package com.obrenia.yongpai.fansd.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxReadDetailActivity;

/**
 * Opens the tapped article of the read list; the list has no header, so position indexes readItems.
 */
class ReadItemClickListener implements AdapterView.OnItemClickListener
{
    final CadreLearnBlockFragment fragment;

    ReadItemClickListener(CadreLearnBlockFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        GbxxReadDetailActivity.start(fragment.getActivity(), fragment.readItems.get(position));
    }
}
