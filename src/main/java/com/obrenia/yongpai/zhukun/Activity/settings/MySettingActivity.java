/*
 * Settings screen that opens the account, profile, font, feedback, welcome and contact screens,
 * shows and clears cached files, toggles push and image-download preferences, logs out, and runs
 * the app update flow. onCreate either handles a version passed in by launch or posts a version
 * check through VersionCheckCallback. showVersion stores the version and sets versionChecked,
 * which the update row needs before it acts. A type-0 version sets has_finished_forced_update to
 * false, and after that Back stops the update service and exits the app.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.obrenia.yongpai.AppApplication;
import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.activity.Welcome;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.ConfirmDialog;
import com.obrenia.yongpai.widget.ConfirmDialogFactory;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.obrenia.yongpai.zhukun.Model.MyVersion;
import com.obrenia.yongpai.zhukun.Service.UpdateService;
import com.obrenia.yongpai.zhukun.UmLogin.LoginManager;
import com.obrenia.yongpai.zhukun.UmLogin.LogoutListener;
import com.obrenia.yongpai.zhukun.widget.SwitchView;
import com.obrenia.yongpai.zhukun.widget.VersionUpdateDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.dcloud.H55BDF6BE.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MySettingActivity extends BaseActivity implements View.OnClickListener, LogoutListener {
    @ViewInject(R.id.switch_wifi)
    SwitchView wifiSwitch;
    @ViewInject(R.id.switch_tuisong)
    SwitchView pushSwitch;

    @ViewInject(R.id.tv_font_size)
    TextView fontSizeText;

    @ViewInject(R.id.img_version_update)
    ImageView versionUpdateImage;
    @ViewInject(R.id.tv_version_update)
    TextView versionUpdateText;

    @ViewInject(R.id.tv_cache_size)
    TextView cacheSizeText;

    private LoginManager umLoginHelper;
    private boolean imageWithoutWifi;//非wifi下是否下载图片信息
    private boolean pushEnabled;//是否接收推送
    private boolean loggedIn;
    /**
     * False until showVersion runs; until then a tap on the update row does nothing unless a
     * download is running.
     */
    private boolean versionChecked = false;

    private DbUtils dbUtils4;

    PushManager pushManager;
    ConfirmDialog dialog;
    MyVersion version;

    Intent updateServiceIntent;

    List<File> cacheDirs = new ArrayList<>();
    /**
     * True only when the last sum reached 1 MiB; the clear-cache row opens its dialog only then.
     */
    private boolean hasCache = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as a service start this screen. With
     * isGetuiUpdate true, onCreate handles the given version at once instead of asking the server;
     * a null Boolean fails when unboxed.
     */
    public static void launch(Context context, MyVersion version, Boolean isGetuiUpdate) {
        Intent intent = new Intent(context, MySettingActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("version", version);

        bundle.putBoolean("is_getui_update", isGetuiUpdate);

        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @OnClick({2131558799, 2131558824, 2131558835, 2131558837, 2131558836, 2131558829, 2131558828, 2131558832,
            2131558830})
    @Override
    public void onClick(View v) {
        // Cases that set intent share the single startActivity at the end; the download and
        // welcome cases start their own activity and return so nothing is started twice.
        Intent intent = null;
        switch (v.getId()) {
            //返回
            case R.id.img_setting_back:
                finish();
                break;
            //帐号设置
            case R.id.settings_rl_account:
                // loggedIn is reread in onResume, so a login finished on the login screen counts
                // on return.
                if (loggedIn) {
                    intent = new Intent(this, AccountSettingActivity.class);
                } else {
                    intent = new Intent(this, MyUserLoginActivity.class);
                    ToastUtils.showText(MySettingActivity.this, "请您先登录");
                }
                break;
            //个人信息
            case R.id.settings_rl_userinfo:
                if (loggedIn) {
                    intent = new Intent(this, UserInfoSettingActivity.class);
                } else {
                    intent = new Intent(this, MyUserLoginActivity.class);
                    ToastUtils.showText(MySettingActivity.this, "请您先登录");
                }
                break;
            //字体设置
            case R.id.settings_rl_font:
                intent = new Intent(this, FontSettingActivity.class);
                break;

            //清除缓存
            case R.id.rl_cache:
                if (hasCache) {
                    showClearCacheDialog();
                }
                break;

            //版本更新
            case R.id.rl_version_update:
                // While a download runs, the row reopens the progress screen with the APK name
                // kept in preferences, instead of doing anything with versions.
                if (DownloadActivity.isDownloading) {
                    intent = new Intent(this, DownloadActivity.class);
                    intent.putExtra("apk_name", prefs.getString("latest_apk_name", ""));
                    startActivity(intent);
                    return;
                } else if (versionChecked) {
                    handleVersionUpdate();
                }
                break;
            //意见反馈
            case R.id.rl_feed_back:
                intent = new Intent(this, FeedBackActivity.class);
                break;
            //欢迎页
            case R.id.rl_welcome_page:
                intent = new Intent(this, Welcome.class);
                intent.putExtra("from_setting", true);
                startActivityForResult(intent, 12030949);
                return;
            //联系我们
            case R.id.rl_contact_us:
                intent = new Intent(this, ContactUsActivity.class);
                break;

            //退出登录
            case R.id.setting_btn_logout:
                // The stored login type selects which platform's login to end; LoginManager
                // reports through onError or onDeleted because this screen is its logout listener.
                SHARE_MEDIA shareMedia = SHARE_MEDIA.convertToEmun(prefs.getString("um_user_type", ""));
                // Static view on the home screen; HomeActivity must have set it before this runs.
                HomeActivity.totalScoreView.setText("");
                umLoginHelper.logout(shareMedia);
                // Local login keys are cleared right away, without waiting for the logout
                // callback.
                clearLoginInfo();
                finish();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Injection must come before initSwitches and before the version check, whose results use
        // the injected views.
        ViewUtils.inject(this);
        dbUtils4 = DbManager.getDbUtils(this);
        RelativeLayout rlAccount = (RelativeLayout) findViewById(R.id.settings_rl_account);
        RelativeLayout rlFont = (RelativeLayout) findViewById(R.id.settings_rl_font);
        Button outLoginBtn = (Button) findViewById(R.id.setting_btn_logout);
        rlAccount.setOnClickListener(this);
        rlFont.setOnClickListener(this);
        outLoginBtn.setOnClickListener(this);
        umLoginHelper = new LoginManager(this);
        umLoginHelper.setLogoutListener(this);
        pushManager = PushManager.getInstance();

        initSwitches();

        // When the intent carries is_getui_update true, its version is handled at once; otherwise
        // the server is asked.
        if (getIntent().getBooleanExtra("is_getui_update", false)) {
            version = (MyVersion) getIntent().getSerializableExtra("version");
            handleVersionUpdate();
        } else {
            checkUpdate();
        }

        updateServiceIntent = new Intent(MySettingActivity.this, UpdateService.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Tag", "onDestroy()---------------->");
    }


    /**
     * 重写按钮监听器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for Back while a forced update is pending; otherwise the superclass
        // decides.
        boolean ret = true;
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                // A missing key counts as finished; once showForcedUpdateDialog writes false, Back
                // stops the update service and exits the app instead of closing this screen.
                if (!prefs.getBoolean("has_finished_forced_update", true)) {
                    stopService(updateServiceIntent);
                    AppApplication.exitApp();
                    break;
                }
                finish();//处理返回
                // 继续交给父类处理
            default:
                ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume because the account and login screens opened from here can change
        // it.
        loggedIn = prefs.getBoolean("isLogined", false);
        refreshDownloadState();
        showCacheSize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshed on every start so a size picked in the font screen shows on return.
        showFontSize();
    }

    /**
     * Records a finished version check. It shows the update badge unless a download is running, in
     * which case refreshDownloadState owns the row. It marks the check done and keeps the earlier
     * version when newVersion is null.
     */
    final void showVersion(MyVersion newVersion) {
        if (!DownloadActivity.isDownloading) {
            versionUpdateImage.setVisibility(View.VISIBLE);
            versionUpdateText.setVisibility(View.INVISIBLE);
        }
        versionChecked = true;
        if (newVersion != null) {
            version = newVersion;
        }
    }

    /**
     * Sums the internal and external app caches plus three app folders on external storage. A
     * total of 1,048,575 bytes shows the no-cache text and disables clearing, while 2,097,152
     * bytes shows the formatted size. If any step throws, the text and hasCache keep their last
     * values.
     */
    final void showCacheSize() {
        try {
            long cacheSize = 0;
            // Cleared first so repeated resumes do not append the same directories again.
            cacheDirs.clear();
            cacheDirs.add(getCacheDir());
            cacheDirs.add(getExternalCacheDir());
            cacheDirs.add(new File(Environment.getExternalStorageDirectory(), "/yongpai/apks"));
            cacheDirs.add(new File(Environment.getExternalStorageDirectory(), "/yongpai/temp"));
            cacheDirs.add(new File(Environment.getExternalStorageDirectory(), "/yongpai/stuff"));
            for (int i = 0; i < cacheDirs.size(); i++) {
                cacheSize += CacheUtils.getFolderSize(cacheDirs.get(i));
            }
            if (cacheSize < 1024 * 1024) {
                cacheSizeText.setText("无缓存");
                hasCache = false;
            } else {
                cacheSizeText.setText(CacheUtils.formatSize(cacheSize));
                hasCache = true;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * While a download runs, it hides the badge and shows a done or in-progress text according to
     * UpdateService.isFinished; otherwise it leaves the row as it was.
     */
    private void refreshDownloadState() {
        if (DownloadActivity.isDownloading) {
            versionUpdateImage.setVisibility(View.INVISIBLE);
            if (UpdateService.isFinished) {
                versionUpdateText.setText("下载完成,请安装");
            } else {
                versionUpdateText.setText("正在下载");
            }
            versionUpdateText.setVisibility(View.VISIBLE);
        }
    }


    private void initSwitches() {
        // Push defaults to on and image download off Wi-Fi defaults to off; each listener gets
        // this screen as owner.
        pushEnabled = prefs.getBoolean("is_tuisong", true);
        imageWithoutWifi = prefs.getBoolean("down_img_without_wifi", false);
        pushSwitch.setOpened(pushEnabled);
        wifiSwitch.setOpened(imageWithoutWifi);
        pushSwitch.setOnStateChangedListener(new PushSwitchListener(this));

        wifiSwitch.setOnStateChangedListener(new ImageSwitchListener(this));
    }

    private void showFontSize() {
        // Maps the stored percentage to a label, defaulting to 110 (medium); a value other than
        // 140, 125, 110 or 85 leaves the text unchanged.
        int size = prefs.getInt("fontSize", 110);
        switch (size) {
            case 140:
                fontSizeText.setText("特大");
                break;
            case 125:
                fontSizeText.setText("大");
                break;
            case 110:
                fontSizeText.setText("中");
                break;
            case 85:
                fontSizeText.setText("小");
                break;
        }
    }

    private void showClearCacheDialog() {
        dialog = ConfirmDialogFactory.create(this, "", "是否清除缓存？", "确定", "取消", new ClearCacheListener(this));
        dialog.show();
    }

    /**
     * Type 0 takes the forced path; any other type opens the optional update dialog. version must
     * already be set, either from the intent or by showVersion.
     */
    private void handleVersionUpdate() {
        if (version.getType() == 0) {
            showForcedUpdateDialog();
        } else {
            VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(this, version);
            versionUpdateDialog.show();
        }
    }

    private void showForcedUpdateDialog() {
        // Written first; onKeyDown reads it to make Back exit the app.
        prefs.put("has_finished_forced_update", false);
        try {
            // Kept in the local database; a save failure is only printed and the dialog still
            // opens.
            dbUtils4.save(version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog = ConfirmDialogFactory.create(this, "版本重大升级,请更新后使用", version.getDetail(), "下载", "关闭应用", new VersionActionListener(this));
        // Not cancelable, so the user has to choose download or close the app.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void clearLoginInfo() {
        // Only the login flag, user id and token are reset; other profile keys stay.
        prefs.put("isLogined", false);
        prefs.put("user_id", "");
        prefs.put("token", "");
    }


    @Override
    public void onError(int i) {
        Log.d("Logout", i + "");
    }

    @Override
    public void onDeleted(String s) {
        Log.d("Logout", s + "suc logout");
    }

    /**
     * Posts the installed version code with type 1; VersionCheckCallback holds this screen to
     * report the result.
     */
    private void checkUpdate() {
        int versionCode = SystemUtils.getAppVersionCode(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("version", "" + versionCode);
        params.addBodyParameter("type", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.news.example/yongpai_api/yh/get_update", params, new VersionCheckCallback(this));

    }
}
