package com.obrenia.yongpai.zhukun.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.dcloud.H55BDF6BE.R;

/**
 * "我要推荐" sheet shown from the bottom of the screen. Closing it tells the callback, which
 * reloads its lists.
 */
public class ActionSheetDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private ActionSheetCallback callback;

    public ActionSheetDialog(Context context) {
        super(context);
    }

    public void setCallback(ActionSheetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.onActionDone();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action_sheet);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.btn_action_sheet_cancel).setOnClickListener(this);
        setOnDismissListener(this);
    }
}
