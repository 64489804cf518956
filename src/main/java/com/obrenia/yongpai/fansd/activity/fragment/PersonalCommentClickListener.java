/*
 * Click handler held by a CadreStudentBlockFragment; each click starts PersonalCommentActivity
 * from the fragment's activity, with the boolean extra is_gb_comment set to true, the only extra
 * the intent carries.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.activity.personal.PersonalCommentActivity;

/*
            我的评论-点击监听器
        */
class PersonalCommentClickListener implements View.OnClickListener
{
    final CadreStudentBlockFragment fragment;

    PersonalCommentClickListener(CadreStudentBlockFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), PersonalCommentActivity.class);
        intent.putExtra("is_gb_comment", true);
        fragment.startActivity(intent);
    }
}
