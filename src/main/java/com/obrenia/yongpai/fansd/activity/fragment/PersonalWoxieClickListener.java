/*
 * Click handler held by a CadreStudentBlockFragment; each click starts GbxxPersonalWoxieActivity
 * from the fragment's activity via fragment.startActivity, with no extras on the intent.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxPersonalWoxieActivity;

class PersonalWoxieClickListener implements View.OnClickListener
{
    final CadreStudentBlockFragment fragment;

    PersonalWoxieClickListener(CadreStudentBlockFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), GbxxPersonalWoxieActivity.class);
        fragment.startActivity(intent);
    }
}
