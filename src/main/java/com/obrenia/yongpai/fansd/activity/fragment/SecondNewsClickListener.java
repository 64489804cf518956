package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.fansd.activity.FansdToolClass.StudentJson;

//消息提醒第二条点击监听
class SecondNewsClickListener implements View.OnClickListener
{
    final StudentBlockLoadCallback outer;
    final StudentJson studentJson;

    SecondNewsClickListener(StudentBlockLoadCallback outer, StudentJson studentJson)
    {
        this.outer = outer;
        this.studentJson = studentJson;
    }

    @Override
    public void onClick(View v)
    {
        // Opens the second news entry, read from studentJson at click time; an empty row, with no
        // entry at index 1, opens nothing. "" + turns null into "null".
        if (studentJson.getNews().size() < 2) return;
        Intent intent = new Intent(outer.fragment.getActivity(), ShowSimpleXListActivity.class);
        intent.putExtra("title", "" + studentJson.getNews().get(1).getTitle());
        intent.putExtra("id", "" + studentJson.getNews().get(1).getGid());
        outer.fragment.startActivity(intent);
    }
}
