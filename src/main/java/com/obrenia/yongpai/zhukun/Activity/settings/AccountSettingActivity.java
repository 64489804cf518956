/*
 * Lets the user edit their profile: nickname, real name, sex, invite code and avatar. onCreate
 * injects the views and calls showUserInfo, which fills them from prefs and starts a background
 * avatar task. Tapping the avatar opens the gallery (request 20151113), whose result goes to
 * cropImage (request 20151114). The cropped bitmap is saved to a timestamped file and uploaded on
 * a thread, and onUploadSucceeded puts the returned URL in iconUrl. The save button posts every
 * field plus the token and iconUrl, with an InfoUpdateCallback holding this activity; saveSettings
 * writes the values back to prefs and closes the screen.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.zhukun.utils.BitmapSaver;
import com.obrenia.yongpai.zhukun.utils.UploadListener;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements UploadListener so the avatar upload thread can report the uploaded URL, or a failure,
 * back to this activity.
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener, UploadListener {

    private HttpUtils accountHttpUtils;

    @ViewInject(R.id.img_setting_icon)
    ImageView iconImage;

    @ViewInject(R.id.et_setting_nickname)
    private EditText nicknameEdit;
    @ViewInject(R.id.et_setting_true_name)
    private EditText trueNameEdit;
    @ViewInject(R.id.img_sex_man)
    private ImageView manSexImage;
    @ViewInject(R.id.img_sex_woman)
    private ImageView womanSexIcon;
    /**
     * 1 means man and 0 means woman, following how showUserInfo and updateSexIcons pick drawables;
     * the prefs default is 1.
     */
    private int sex;
    private String nickname;
    private String trueName;
    private String inviteCode;

    @ViewInject(R.id.tv_setting_invite_code)
    private TextView inviteCodeText;
    @ViewInject(R.id.et_setting_invite_code)
    private EditText inviteCodeEdit;


    @Override
    protected String getTitleText() {
        return "账号设置";
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    private void showUserInfo() {

        // 初始化性别
        sex = prefs.getInt("user_sex", 1);

        // Only the selected option is switched to its pressed drawable; the other keeps whatever
        // image the layout gives it.
        if (sex == 1) {
            manSexImage.setImageResource(R.drawable.man_p);
        } else {
            womanSexIcon.setImageResource(R.drawable.woman_p);
        }

        //昵称与真实姓名
        nickname = prefs.getString("user_nickname", "");
        nicknameEdit.setText(nickname);
        trueName = prefs.getString("true_name", "");
        trueNameEdit.setText(trueName);

        // 邀请码
        inviteCode = prefs.getString("otherRecommendCode", "");
        // With no stored code, the read-only text is hidden and the edit field is left for entry.
        // Otherwise the edit field is hidden but still gets the code, because submitInfo reads the
        // invite code from the edit field and would send an empty one without this.
        if (inviteCode.equals("")) {
            inviteCodeText.setVisibility(View.GONE);
            inviteCodeText.setText(inviteCode);
        } else {
            inviteCodeEdit.setVisibility(View.GONE);
            inviteCodeText.setText(inviteCode);
            inviteCodeEdit.setText(inviteCode);
        }


        // Sent as the "userName" body parameter when the profile is submitted.
        accountId2 = prefs.getString("accountId", "");
        // 头像
        iconUrl = prefs.getString("user_image_url", "");
        // 下载头像
        downloadIcon();
    }

    private void downloadIcon() {
        // Runs the avatar task off the UI thread, handing it this activity.
        new Thread(new AvatarUrlCheckTask(this)).start();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // Request code 20151113 routes the picked image to cropImage in onActivityResult.
        startActivityForResult(intent, 20151113);
    }

    String iconUrl;
    String accountId2;

    /**
     * 保存按钮点击
     */
    private void submitInfo() {
        nickname = nicknameEdit.getText().toString();
        trueName = trueNameEdit.getText().toString();
        // Reads the hidden edit field too, which holds the existing code copied in by
        // showUserInfo.
        inviteCode = inviteCodeEdit.getText().toString();
        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", accountId2);
        params.addBodyParameter("nickName", nickname);
        params.addBodyParameter("trueName", trueName);
        params.addBodyParameter("sex", "" + sex);
        params.addBodyParameter("otherRecommendcode", inviteCode);
        params.addBodyParameter("token", getToken());
        // This is the stored URL unless an upload has already succeeded; if the upload thread has
        // not finished by submit time, the old URL is sent.
        params.addBodyParameter("icon", getIconUrl());
        accountHttpUtils.send(HttpMethod.POST, "http://pi.news-portal.example/yongpai_api/yh/info_update", params, new InfoUpdateCallback(this));
    }

    /**
     * Persists under the same keys showUserInfo reads, so the next visit shows the saved values,
     * then closes the screen.
     */
    final void saveSettings() {
        prefs.put("user_nickname", nickname);
        prefs.put("true_name", trueName);
        prefs.put("user_sex", sex);
        prefs.put("otherRecommendCode", inviteCode);
        prefs.put("user_image_url", iconUrl);
        finish();
    }

    private String getIconUrl() {
        return iconUrl;
    }

    private String getToken() {
        return prefs.getString("token", "");
    }


    /**
     * Sex 0 shows the woman icon pressed and the man icon normal; any other value shows the
     * reverse.
     */
    private void updateSexIcons() {
        if (sex == 0) {
            womanSexIcon.setImageResource(R.drawable.woman_p);
            manSexImage.setImageResource(R.drawable.man_n);
        } else {
            womanSexIcon.setImageResource(R.drawable.woman_n);
            manSexImage.setImageResource(R.drawable.man_p);
        }
    }

    private void uploadIcon() {
        new Thread(new AvatarUploadTask(this)).start();
    }


    String uploadUrl = "http://app.news-portal.example/FileServer/servlet/UploadFile";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case 20151113:
                // Only a successful pick is cropped; a cancelled pick does nothing.
                if (resultCode == RESULT_OK) {
                    cropImage(data.getData());
                }
                break;
            case 20151114:
                // The crop result is handled whenever data is present; resultCode is not checked
                // here.
                if (data != null) {
                    saveCroppedIcon(data);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Static, so the timestamp and relative path of the latest crop stay reachable beyond this
     * instance.
     */
    public static String iconFileTime = null;
    public static String iconFilePath = null;

    private void saveCroppedIcon(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            iconImage.setImageBitmap(bitmap);
            // The pattern gives ten digits, e.g. 0314093005 becomes
            // "/yongpai/temp/user_icon0314093005.jpg"; two crops in the same second share one file
            // name.
            SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");
            Date curDate=new Date(System.currentTimeMillis());//获取当前时间
            iconFileTime =  sdf.format(curDate);
            iconFilePath = "/yongpai/temp/user_icon" + iconFileTime + ".jpg";
            BitmapSaver.saveBitmap(bitmap, iconFilePath);
            // The path is relative to external storage, and the upload starts only if the save
            // actually produced the file.
            if (new File(Environment.getExternalStorageDirectory(), iconFilePath).exists()) {
                uploadIcon();
            }
        }
    }

    BitmapUtils bitmapUtils3;

    /**
     * Asks for a square 150x150 crop with return-data set, so the bitmap comes back in the "data"
     * extra that saveCroppedIcon reads.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);// 输出图片大小
        intent.putExtra("outputY", 150);// 输出图片大小
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 20151114);
    }

    Handler handler = new AccountSettingHandler(this);
    private boolean uploadInProgress = false;
    private String pendingPath = null;

    @Override
    public void onUploadSucceeded(List<String> urls) {
        // Only the first returned URL is kept as the avatar.
        iconUrl = urls.get(0);
    }

    @Override
    public void onUploadFailed(String msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_account_new);
        ViewUtils.inject(this);
        // Sets a 10-second timeout and passes the system info string to the client that submitInfo
        // uses.
        accountHttpUtils = new HttpUtils(10000, SystemUtils.getSystemInfo(this));
        bitmapUtils3 = new BitmapUtils(this);
        // Must run after ViewUtils.inject, since it writes into the injected views.
        showUserInfo();
    }

    @OnClick({2131558805, 2131558804, 2131558806, 2131558808, 2131558810, 2131558811, 2131558803})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sex_man:
                // Changes sex only when it differs, so repeat taps on the selected option do
                // nothing.
                if (sex == 0) {
                    sex = 1;
                    updateSexIcons();
                }
                break;
            case R.id.ll_sex_woman:
                if (sex == 1) {
                    sex = 0;
                    updateSexIcons();
                }
                break;

            // 选择图片
            case R.id.img_setting_icon:
                pickImage();
                break;
            // 保存
            case R.id.btn_setting_commit:
                // The dialog is shown before the request is sent.
                loadingDialog.setMessage("提交中");
                loadingDialog.show();
                submitInfo();
                break;

            default:
                break;
        }

    }


}
