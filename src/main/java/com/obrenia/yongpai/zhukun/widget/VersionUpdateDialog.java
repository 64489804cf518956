/*
 * Shows a dialog without a title bar that displays a version's name and details, with an update
 * button and a cancel button. Update starts DownloadActivity with the version's URL and name,
 * saves the name under latest_apk_name in preferences, and closes the dialog. Cancel only closes
 * it. The views are looked up in onCreate after setContentView, so they exist only once the dialog
 * is created.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.settings.DownloadActivity;
import com.obrenia.yongpai.zhukun.Model.MyVersion;

import io.dcloud.H55BDF6BE.R;

public class VersionUpdateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private MyVersion version;
    private TextView contentView;
    private TextView titleView;
    private Button updateButton;
    private Button cancelButton;
    private PrefsHelper prefs;

    public VersionUpdateDialog(Context context, MyVersion version) {
        super(context);
        this.context = context;
        this.version = version;
        prefs = PrefsHelper.getInstance(context);
    }

    /**
     * The version must not be null here, since its detail and name fill the two texts.
     */
    private void bindViews() {
        contentView = (TextView) findViewById(R.id.tv_version_content);
        titleView = (TextView) findViewById(R.id.tv_version_title);
        updateButton = (Button) findViewById(R.id.btn_version_update);
        cancelButton = (Button) findViewById(R.id.btn_version_cancle);
        contentView.setText(version.getDetail());
        titleView.setText(version.getVersionName());
        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons register this listener; any other id falls through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.btn_version_update:
                Intent intent = new Intent(context, DownloadActivity.class);
                intent.putExtra("down_url", version.getUrl());
                intent.putExtra("apk_name", version.getVersionName());
                prefs.put("latest_apk_name", version.getVersionName());
                context.startActivity(intent);
                cancel();
                break;
            case R.id.btn_version_cancle:
                cancel();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_versionupdate);
        // bindViews needs the content view set above.
        bindViews();
    }
}
