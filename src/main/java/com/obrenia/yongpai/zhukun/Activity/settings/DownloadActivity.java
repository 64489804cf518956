/*
 * Shows the progress of an APK update that UpdateService downloads, and lets the user pause,
 * resume or install it. onCreate passes the URL and file name to the service, binds it through
 * DownloadServiceConnection, and then either shows the finished state or starts or resumes the
 * download. resumeDownload starts a DownloadProgressRunnable thread, and DownloadHandler is
 * created with this activity. The "down_percent" pref decides whether the service must be started
 * again: onStop writes it, and onDestroy and installApk reset it to 0.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.zhukun.Service.UpdateBinder;
import com.obrenia.yongpai.zhukun.Service.UpdateService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.io.File;

public class DownloadActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.down_percent)
    TextView percentText;
    @ViewInject(R.id.down_rate)
    TextView rateText;
    @ViewInject(R.id.btn_stop)
    Button stopButton;
    ProgressBar progressBar = null;
    private Intent serviceIntent;
    UpdateBinder downloadBinder;
    private String downloadUrl;
    private String apkName;
    /**
     * These two flags pick the button action: while running it pauses, once finished it installs,
     * and otherwise it resumes.
     */
    boolean isRunning = true;
    boolean isFinished = false;
    /**
     * Static, so it can be read outside this instance; onCreate sets it when a download is started
     * or resumed.
     */
    public static boolean isDownloading = false;


    @Override
    protected String getTitleText() {
        return "下载更新";
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    private boolean isDownloadFinished() {
       return UpdateService.isFinished;
    }

    Handler handler = new DownloadHandler(this);
    private ServiceConnection connection = new DownloadServiceConnection(this);

    private void resumeDownload() {

        isRunning = true;
        stopButton.setText("暂停");
        // The binder may not be connected yet. In that case only the flag and the label change,
        // but the progress thread still starts.
        if(downloadBinder!=null) {
            downloadBinder.resume();
        }
        new Thread(new DownloadProgressRunnable(DownloadActivity.this)).start();
    }

    private void pauseDownload() {

        isRunning = false;
        stopButton.setText("继续");
        if(downloadBinder!=null) {
            downloadBinder.pause();
        }
    }
    private File apkFile = null;

    final void installApk() {
        // Clearing the saved percent makes the next visit start the service afresh instead of
        // assuming a download is running.
        prefs.put("down_percent",0);
        stopService(serviceIntent);
        downloadBinder.cancelNotification();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @OnClick(R.id.btn_stop)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_stop:
                if (isRunning) {
                    pauseDownload();
                } else if(isFinished){
                    //安装
                    installApk();
                    finish();
                } else {
                    resumeDownload();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ViewUtils.inject(this);
        // 初始化传递过来的intent
        Intent intent = getIntent();
        progressBar = (ProgressBar) findViewById(R.id.pb_download);
        progressBar.setVisibility(View.VISIBLE);
        downloadUrl = intent.getStringExtra("down_url");
        apkName = intent.getStringExtra("apk_name");
        if (apkName != null) {
            // Keeps only the last path segment, e.g. "a/b/app" becomes "app", so the file is
            // "/yongpai/apks/app.apk" under external storage.
            apkName = new File(apkName).getName();
        }
        apkFile = new File(Environment.getExternalStorageDirectory(), "/yongpai/apks/" + apkName + ".apk");
        Log.d("DownloadActivity", "onCreate");
        serviceIntent = new Intent(this, UpdateService.class);
        serviceIntent.putExtra("apk_name", apkName);
        serviceIntent.putExtra("down_url", downloadUrl);
        bindService(serviceIntent, connection, BIND_AUTO_CREATE);
        Log.d("DownloadActivity", "onbind");
        // The finished state is read from UpdateService's static flag, not from this activity.
        if (isDownloadFinished()) {
            // 表示已经下载完成
            Log.d("DownloadActivity", "has_apk_download");
            stopButton.setText("安装");
            progressBar.setProgress(100);
            percentText.setText("100%");
            isRunning = false;
            isFinished = true;
        } else {
            // 开始下载
            int percent = prefs.getInt("down_percent",0);
            // A saved percent of 0 means no running download was recorded, so the service is
            // started. Otherwise the service is not started again, and the saved number is shown
            // without a percent sign.
            if(percent ==0) {
                startService(serviceIntent);
                Log.d("DownloadActivity", "startService");
            }else {
                percentText.setText(""+percent);
            }
            resumeDownload();
            isDownloading = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("DownloadActivity", "onDestroy");
        // onStop runs before onDestroy, so the percent saved there survives only while this
        // activity is stopped but not destroyed.
        prefs.put("down_percent",0);
        unbindService(connection);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("DownloadActivity", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("DownloadActivity", "onStop");
        // Progress is saved only for an unfinished download with a connected binder.
        if(!isDownloadFinished() && downloadBinder!=null) {
            prefs.put("down_percent",downloadBinder.getProgress());
        }
    }
}
