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
        // Opens the second news entry. Title and id are read from studentJson at click time, so
        // news must hold an entry at index 1. "" + turns null into "null".
        Intent intent = new Intent(outer.fragment.getActivity(), ShowSimpleXListActivity.class);
        intent.putExtra("title", "" + studentJson.getNews().get(1).getTitle());
        intent.putExtra("id", "" + studentJson.getNews().get(1).getGid());
        outer.fragment.startActivity(intent);
    }
}
