/*
 * Opens ScoreDetailActivity with the type extra "yestoday" when yesterday's score area is tapped.
 * ScoreFragment attaches it only on its logged-in path, next to the listener for today's score.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.obrenia.yongpai.fansd.activity.ScoreDetailActivity;

class YesterdayScoreClickListener implements View.OnClickListener {
    final ScoreFragment fragment;

    YesterdayScoreClickListener(ScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Log.i("listener", "yestoday_score");
        intent=new Intent(this.fragment.getActivity(), ScoreDetailActivity.class);
        intent.putExtra("type","yestoday");
        this.fragment.startActivity(intent);
    }
}
