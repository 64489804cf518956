/*
 * Handles the vote button: with no option selected it shows a toast and stops; otherwise it asks
 * MyVoteBox to submit the vote.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.view.View;

import com.obrenia.yongpai.util.ToastUtils;

class VoteClickListener implements View.OnClickListener {
    final MyVoteBox voteBox;

    VoteClickListener(MyVoteBox box) {
        voteBox = box;
    }

    @Override
    public void onClick(View view) {

        if (voteBox.selectedItems.size() < 1) {
            ToastUtils.showText(voteBox.context, "您还未选择");
            return;
        }
        voteBox.submitVote();

    }
}
