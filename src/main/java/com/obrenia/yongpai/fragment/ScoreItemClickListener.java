/*
 * Opens the screen for the tapped row of the points menu, keyed by list position. Row 0 starts
 * ChouJiangListActivity and row 2 starts JiFenGuiZheActivity. Row 1 starts ZhongJiangJILuActivity,
 * but only when the stored login flag is set.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obrenia.yongpai.fansd.activity.ChouJiangListActivity;
import com.obrenia.yongpai.fansd.activity.JiFenGuiZheActivity;
import com.obrenia.yongpai.fansd.activity.ZhongJiangJILuActivity;

class ScoreItemClickListener implements AdapterView.OnItemClickListener {
    final ScoreFragment fragment;

    ScoreItemClickListener(ScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        int itemId=position;
        // Positions follow the order of ScoreFragment's itemIcons and itemTitles. Any other
        // position does nothing.
        switch (itemId) {
            case 0:
                intent=new Intent(this.fragment.getActivity(),ChouJiangListActivity.class);
                this.fragment.startActivity(intent);
                break;
            case 1:
                // Only row 1 checks login. When the flag is false, the fragment opens login for a
                // result, a short toast asks the user to log in, and the records screen is not
                // opened.
                if (this.fragment.preferences.getBoolean("isLogined",false)){
                    intent = new Intent(this.fragment.getActivity(), ZhongJiangJILuActivity.class);
                    this.fragment.startActivity(intent);
                }
                else{
                    this.fragment.goToLogin();
                    Toast.makeText(this.fragment.getActivity(), "请登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                intent=new Intent(this.fragment.getActivity(),JiFenGuiZheActivity.class);
                this.fragment.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
