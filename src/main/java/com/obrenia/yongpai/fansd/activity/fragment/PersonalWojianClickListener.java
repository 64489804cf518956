/*
 * Click handler held by a CadreStudentBlockFragment; each click starts GbxxPersonalWojianActivity
 * from the fragment's activity through fragment.startActivity, with no extras on the intent.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxPersonalWojianActivity;

class PersonalWojianClickListener implements View.OnClickListener
{
    final CadreStudentBlockFragment fragment;

    PersonalWojianClickListener(CadreStudentBlockFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), GbxxPersonalWojianActivity.class);
        fragment.startActivity(intent);
    }
}
