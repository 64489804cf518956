/*
 * Click handler held by a CadreStudentBlockFragment; each click starts VideoLogActivity from the
 * fragment's activity, with no extras.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;

//视听记录
class VideoLogClickListener implements View.OnClickListener
{
    final CadreStudentBlockFragment fragment;

    VideoLogClickListener(CadreStudentBlockFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), VideoLogActivity.class);
        fragment.startActivity(intent);
    }
}
