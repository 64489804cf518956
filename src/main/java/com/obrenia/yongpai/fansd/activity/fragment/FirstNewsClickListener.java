package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.fansd.activity.FansdToolClass.StudentJson;

//消息提醒第一条点击监听
class FirstNewsClickListener implements View.OnClickListener
{
    final StudentBlockLoadCallback outer;
    final StudentJson studentJson;

    FirstNewsClickListener(StudentBlockLoadCallback outer, StudentJson studentJson)
    {
        this.outer = outer;
        this.studentJson = studentJson;
    }

    @Override
    public void onClick(View v)
    {
        // Opens the first news entry, read from studentJson at click time; an empty row, with no
        // entry at index 0, opens nothing. "" + turns null into "null".
        if (studentJson.getNews().isEmpty()) return;
        Intent intent = new Intent(outer.fragment.getActivity(), ShowSimpleXListActivity.class);
        intent.putExtra("title", "" + studentJson.getNews().get(0).getTitle());
        intent.putExtra("id", "" + studentJson.getNews().get(0).getGid());
        outer.fragment.startActivity(intent);
    }
}
