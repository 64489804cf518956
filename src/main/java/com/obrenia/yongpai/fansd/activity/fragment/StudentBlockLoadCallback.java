/*
 * Handles the student-block response for a CadreStudentBlockFragment. On success with ret 0, it
 * copies each data entry's title and value into two parallel string lists. It then fills the name,
 * card and two news notices under the fragment's rootView and installs click listeners that carry
 * the lists, the parsed StudentJson and phone. Any other ret shows a re-login toast and opens
 * MyUserLoginActivity. On failure it shows a timeout toast. Every path closes the fragment's
 * loading dialog if it is showing.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.StudentJson;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;

/**
 * 学员模块获取文章标题
 */
class StudentBlockLoadCallback extends RequestCallBack<String>
{
    final CadreStudentBlockFragment fragment;
    /**
     * The phone is used only to hand on to StudentInfoClickListener, which sends it as the "phone"
     * extra.
     */
    final String phone;

    StudentBlockLoadCallback(CadreStudentBlockFragment fragment, String phone)
    {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onFailure(HttpException e, String s)
    {
        // A failure leaves every view under rootView and its listeners as they were.
        Toast.makeText(fragment.getActivity(), "连接超时", Toast.LENGTH_SHORT).show();
        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        Gson gson = new Gson();
        StudentJson studentJson = gson.fromJson(responseInfo.result, StudentJson.class);

        if (studentJson.getRet() == 0)
        {

            final ArrayList<String> student_info_label = new ArrayList<String>();
            final ArrayList<String> student_info_data = new ArrayList<String>();

            // Both lists grow together, so index i of each belongs to the same entry; "" + turns a
            // null into "null", so {title X, value null} gives label "X" and data "null".
            for (int i = 0; i < studentJson.getData().size(); i++)
            {
                student_info_label.add(""+studentJson.getData().get(i).getTitle());
                student_info_data.add(""+studentJson.getData().get(i).getValue());
            }

            LinearLayout studengt_info_lin = (LinearLayout) fragment.rootView.findViewById(R.id.student_block_info_enter);
            // The listener keeps these lists and studentJson, so later clicks send exactly what
            // this response held.
            studengt_info_lin.setOnClickListener(new StudentInfoClickListener(this,
                                                                              student_info_label,
                                                                              student_info_data,
                                                                              studentJson
                                                                             ));

            TextView student_name = (TextView) fragment.rootView.findViewById(R.id.student_name);
            // A null user name is shown as the text "null".
            student_name.setText(""+studentJson.getUserName());

            TextView student_card_title = (TextView) fragment.rootView.findViewById(R.id.student_card_title);
            // The card shows the first data entry, and stays empty when data has none.
            student_card_title.setText(studentJson.getData().isEmpty() ? "" : ""+studentJson.getData().get(0).getTitle());

            TextView student_card_value = (TextView) fragment.rootView.findViewById(R.id.student_card_value);
            student_card_value.setText(studentJson.getData().isEmpty() ? "" : ""+studentJson.getData().get(0).getValue());
            //消息提醒滚动string
            TextView stt1 = (TextView) fragment.rootView.findViewById(R.id.stt1);
            // The two notices take the first two news entries, and stay empty when news has fewer.
            stt1.setText(studentJson.getNews().isEmpty() ? "" : ""+studentJson.getNews().get(0).getTitle());

            TextView stt2 = (TextView) fragment.rootView.findViewById(R.id.stt2);
            stt2.setText(studentJson.getNews().size() < 2 ? "" : ""+studentJson.getNews().get(1).getTitle());

            //消息提醒第一条点击监听
            LinearLayout student_block_xxtz = (LinearLayout) fragment.rootView.findViewById(R.id.student_block_xxtz);
            // Both news listeners share the same StudentJson and read its news only when clicked.
            student_block_xxtz.setOnClickListener(new FirstNewsClickListener(this, studentJson));

            //消息提醒第二条点击监听
            LinearLayout student_block_wydt = (LinearLayout) fragment.rootView.findViewById(R.id.student_block_wydt);
            student_block_wydt.setOnClickListener(new SecondNewsClickListener(this, studentJson));

            // The dialog closes only after every view and listener above is set.
            if (fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }

        }
        else
        {
            // Any ret other than 0 is treated as an expired login; no view is filled before the
            // login screen opens.
            Toast.makeText(fragment.getActivity(), "请重新登录", Toast.LENGTH_SHORT).show();
            if (fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
            Intent intent = new Intent(fragment.getActivity(), MyUserLoginActivity.class);
            fragment.startActivity(intent);
        }
    }
}
