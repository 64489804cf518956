package com.obrenia.yongpai.zhukun.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The sheet that "我要推荐" opens. Its content is not in the tree; closing it tells the callback,
 * which reloads its lists.
 */
public class ActionSheetDialog extends Dialog implements DialogInterface.OnDismissListener {

    private ActionSheetCallback callback;

    public ActionSheetDialog(Context context) {
        super(context);
        setOnDismissListener(this);
    }

    public void setCallback(ActionSheetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onActionDone();
    }
}
