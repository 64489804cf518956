/*
 * Validates the join form and starts submission. The activity's submitting flag ensures repeated
 * taps send at most one request at a time.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.view.View;

import com.obrenia.yongpai.fansd.activity.FansdToolClass.FormatValidator;
import com.obrenia.yongpai.util.ToastUtils;

class SubmitClickListener implements View.OnClickListener {

    final PartyJoinInfoCommitActivity activity;

    SubmitClickListener(PartyJoinInfoCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.submitting) {
            this.activity.submitting = true;
            if (this.activity.nameInput.getText().toString().equals("")) {
                ToastUtils.showText(this.activity, "姓名不能为空");
                // A failed check clears the flag at once, so the user can fix the field and tap
                // again.
                this.activity.submitting = false;
            } else if (!FormatValidator.isMobile(this.activity.phoneInput.getText().toString())) {
                ToastUtils.showText(this.activity, "请填写正确的手机号码");
                this.activity.submitting = false;
            } else {
                this.activity.showLoading();
                // The flag stays true until the reply reaches hideLoading.
                this.activity.submitJoin();
            }
        }
    }
}
