/*
 * Opens ScoreDetailActivity with the type extra "today" when today's score area is tapped.
 * ScoreFragment attaches it only on its logged-in path.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.obrenia.yongpai.fansd.activity.ScoreDetailActivity;

class TodayScoreClickListener implements View.OnClickListener {
    final ScoreFragment fragment;

    TodayScoreClickListener(ScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Log.i("listener", "today_score");
        intent=new Intent(this.fragment.getActivity(), ScoreDetailActivity.class);
        intent.putExtra("type", "today");
        this.fragment.startActivity(intent);
    }
}
