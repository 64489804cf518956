/*
 * Opens the full read-article list screen when the read section's "more" control is tapped.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxReadListActivity;

/*
            我读-查看更多点击监听器
        */
class ReadListClickListener implements View.OnClickListener
{
    final CadreLearnBlockFragment fragment;

    ReadListClickListener(CadreLearnBlockFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // The screen is started with a plain startActivity, so no result comes back to the
        // fragment.
        Intent intent = new Intent(fragment.getActivity(), GbxxReadListActivity.class);
        fragment.startActivity(intent);
    }
}
