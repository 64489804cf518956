/*
 * "About" screen: it shows the app's version name and build code, and a tap on the phone text
 * opens the dialer with the contact number.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.tv_version)
    TextView versionText;

    private PackageInfo packageInfo;

    private void initTitleBar() {
    }
    @Override
    protected String getTitleText() {
        return "关于";
    }
    @Override
    protected View createRightButton() {
        return null;
    }
    @OnClick({ R.id.tv_contact_us_phone })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_us_phone:
                Uri uri = Uri.parse("tel:000-0000000");
                // ACTION_DIAL only fills the number into the dialer; the user still has to place
                // the call.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intentPhone);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ViewUtils.inject(this);
        initTitleBar();

        PackageManager packageManager = getPackageManager();
        // Looks up this app's own package. If that fails, packageInfo stays null and the version
        // label keeps its layout text.
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            // For example, versionName "2.1" with versionCode 21 shows "2.1 build 21".
            versionText.setText(packageInfo.versionName + " build " + packageInfo.versionCode);
        }
    }
}
