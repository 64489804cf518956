/*
 * Forwards each checkbox state change, with its option item, to MyVoteBox.updateSelection. This
 * also fires when updateSelection unchecks a box itself.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.widget.CompoundButton;

class VoteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MyVoteBox voteBox;
    final VoteOptionItem optionItem;

    VoteCheckedListener(MyVoteBox box, VoteOptionItem optionItem) {
        voteBox = box;
        this.optionItem = optionItem;
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (isChecked) {
            voteBox.updateSelection(optionItem, true);
        } else {
            voteBox.updateSelection(optionItem, false);
        }
    }
}
