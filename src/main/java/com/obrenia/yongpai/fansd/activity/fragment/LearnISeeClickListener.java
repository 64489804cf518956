/*
 * Click handler held by a CadreLearnBlockFragment: each click builds an Intent from the fragment's
 * activity to LearnISeeActivity, with no extras, and starts it through the fragment.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.fansd.activity.LearnISeeActivity;

/*
            我要学-点击监听器
        */
class LearnISeeClickListener implements View.OnClickListener
{
    final CadreLearnBlockFragment fragment;

    LearnISeeClickListener(CadreLearnBlockFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), LearnISeeActivity.class);
        fragment.startActivity(intent);
    }
}
