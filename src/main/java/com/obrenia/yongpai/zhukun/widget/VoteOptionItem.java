/*
 * Pairs an option's CheckBox with its VoteOption, so MyVoteBox can read the option's id for a
 * selection and can uncheck its box later.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.widget.CheckBox;

import com.obrenia.yongpai.zhukun.BeanJson.VoteOption;

class VoteOptionItem {
    CheckBox checkBox;
    private VoteOption option;
    final MyVoteBox voteBox;

    public VoteOptionItem(MyVoteBox box, CheckBox checkBox, VoteOption option) {
        voteBox = box;
        this.checkBox = checkBox;
        this.option = option;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public VoteOption getOption() {
        return option;
    }
}
