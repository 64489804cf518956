/*
 * Click handler for the student info row. It opens StudentInfoActivity with the label and value
 * lists as arr_title and arr_value, the user name and card number from the StudentJson, and the
 * phone held by the callback that created it.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.fansd.activity.FansdToolClass.StudentJson;

import java.util.ArrayList;

//个人信息栏点击监听
class StudentInfoClickListener implements View.OnClickListener
{
    final StudentBlockLoadCallback outer;
    /**
     * Raw ArrayList types; StudentBlockLoadCallback fills both as ArrayList<String> of equal
     * length, with index i pairing a label and its value.
     */
    final ArrayList student_info_label;
    final ArrayList student_info_data;
    final StudentJson studentJson;

    StudentInfoClickListener(StudentBlockLoadCallback outer,
                             ArrayList student_info_label,
                             ArrayList student_info_data,
                             StudentJson studentJson)
    {
        this.outer = outer;
        this.student_info_label = student_info_label;
        this.student_info_data = student_info_data;
        this.studentJson = studentJson;

    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(outer.fragment.getActivity(), StudentInfoActivity.class);
        intent.putStringArrayListExtra("arr_title", student_info_label);
        intent.putStringArrayListExtra("arr_value", student_info_data);
        // Name and cardId are passed without "" +, so a null field arrives as null rather than
        // "null".
        intent.putExtra("name", studentJson.getUserName());
        intent.putExtra("phone", outer.phone);
        intent.putExtra("cardId", studentJson.getCardNo());
        outer.fragment.startActivity(intent);
    }
}
