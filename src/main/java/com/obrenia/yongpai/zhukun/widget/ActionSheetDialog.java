/*
 * Collects a recommendation's title and body in a dialog pinned to the bottom of the window and
 * posts them, with the stored user id and token, through xUtils' HttpUtils. The response goes to a
 * RecommendSaveCallback holding this dialog, and it calls onSaved only when the server accepts.
 * onSaved then dismisses the sheet and calls the ActionSheetCallback, so setCallback must run
 * before a save can succeed, because onSaved uses the callback without a null check.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import io.dcloud.H55BDF6BE.R;

/**
 * The sheet that "我要推荐" opens: the user writes a recommendation (title and text), the sheet sends
 * it, and once the server has stored it the sheet closes and tells the callback, which reloads its lists.
 */
public class ActionSheetDialog extends Dialog implements View.OnClickListener {

    private ActionSheetCallback callback;
    private EditText titleInput;
    private EditText bodyInput;
    private PrefsHelper prefs;
    private HttpUtils httpUtils;

    public ActionSheetDialog(Context context) {
        super(context);
        prefs = PrefsHelper.getInstance(context);
        // In xUtils this constructor takes the connection timeout in milliseconds (8 seconds here)
        // and the user-agent string, which comes from SystemUtils.
        httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(context));
    }

    public void setCallback(ActionSheetCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action_sheet);
        getWindow().setGravity(Gravity.BOTTOM);
        titleInput = (EditText) findViewById(R.id.et_recommend_title);
        bodyInput = (EditText) findViewById(R.id.et_recommend_body);
        findViewById(R.id.tv_recommend_cancle).setOnClickListener(this);
        findViewById(R.id.tv_recommend_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recommend_cancle:
                cancel();
                break;
            case R.id.tv_recommend_commit:
                submit();
                break;
        }
    }

    private void submit() {
        String title = titleInput.getText().toString();
        String body = bodyInput.getText().toString();
        // An empty title or body only shows a toast and sends nothing; text made only of spaces
        // has a length of 1 or more and is sent.
        if (title.length() < 1 || body.length() < 1) {
            ToastUtils.showText(getContext(), "您还未填写推荐");
            return;
        }
        RequestParams params = new RequestParams();
        // A user who is not logged in sends empty strings for both id and token, and the server
        // decides what to do with them.
        params.addBodyParameter("userId", prefs.getString("user_id", ""));
        params.addBodyParameter("token", prefs.getString("token", ""));
        params.addBodyParameter("title", title);
        params.addBodyParameter("body", body);
        httpUtils.send(HttpMethod.POST, "http://api.example/yongpai_api/yh/save_recommend", params,
                new RecommendSaveCallback(this));
    }

    /**
     * Package-private so that RecommendSaveCallback can close the sheet; cancel() and a failed
     * save never reach the callback.
     */
    final void onSaved() {
        dismiss();
        callback.onActionDone();
    }
}
