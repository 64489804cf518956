/*
 * Applies pick-list choices and a date message to ShebaoShengbaoActivity on the handler's thread;
 * Cylx and Rylb picks arrive as four Bundle strings, and code 8 only restores the system UI.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Handler;
import android.os.Message;

import com.obrenia.yongpai.util.ToastUtils;

class ShebaoShengbaoHandler extends Handler {
    private static final int FETCH_PHOTO_ONLY = 8;
    private static final int SELECT_CYLX = 11;
    private static final int SELECT_RYLB = 12;

    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoHandler(ShebaoShengbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case FETCH_PHOTO_ONLY:
                activity.restoreSystemUi();
                break;
            case SELECT_CYLX:
                activity.selectCylx(msg.getData().getString("itemKey"),
                        msg.getData().getString("itemValue"),
                        msg.getData().getString("itemsubKey"),
                        msg.getData().getString("itemsubValue"));
                break;
            case SELECT_RYLB:
                // itemValue must be present in the Bundle, since equals is called on it; an empty
                // value shows a toast instead of calling selectRylb.
                if (msg.getData().getString("itemValue").equals("")) {
                    ToastUtils.showText(activity, "很抱歉，根据您此栏填写内容，您不符合申报条件，谢谢参与。");
                } else {
                    activity.selectRylb(
                            msg.getData().getString("itemKey"),
                            msg.getData().getString("itemValue"),
                            msg.getData().getString("itemsubKey"),
                            msg.getData().getString("itemsubValue"));
                }
                // Runs whether or not the pick was accepted.
                activity.restoreSystemUi();
                break;
            // Bare literal code; the sender must put the date under the key "date".
            case 200:
                // The raw date is kept in sysDate.
                activity.sysDate = msg.getData().getString("date");
                // Every hyphen becomes a dot for display, so a value shaped like YYYY-MM-DD shows
                // as YYYY.MM.DD.
                activity.submitTimeText.setText(activity.sysDate.replace("-", "."));
                break;
            default:
                break;
        }
    }
}
