/*
 * Catches uncaught exceptions for the whole process once init has stored a context and installed
 * this object as the default handler, keeping the previous handler. On a crash it starts a
 * ToastThread to show a message. It then builds a report of the time, device ID, app version, the
 * stack trace with its causes and the Build fields, logs it, and writes it to a file under
 * CrashInfo on external storage when that is mounted. Finally it sleeps three seconds and kills
 * the process.
 */
package com.obrenia.yongpai.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;
    /**
     * Package-private so ToastThread can read it; it stays null until init runs.
     */
    Context context;
    /**
     * Set by collectDeviceInfo and reused in the crash file name, so saveCrashLog must call
     * collectDeviceInfo before it names the file.
     */
    private String deviceId;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }


    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // Toast needs a Looper, so ToastThread prepares one on a new thread instead of using the
        // crashing thread.
        new ToastThread(this).start();

        // 保存错误报告文件
        saveCrashLog(ex);
        return true;
    }

    private String collectDeviceInfo() {
        String crashInfo = "";
        crashInfo += "crash time:" + DateFormat.format("yyyy-MM-dd hh:mm:ss", System.currentTimeMillis()) + "\n";
        crashInfo += "DeviceID:" + (deviceId = SystemUtils.getDeviceId(context)) + "\n";
        crashInfo += "CustChanName:" + SystemUtils.getAppVersionName(context) + "\n";
        crashInfo += "CurrentAppVersion:" + SystemUtils.getAppVersionName(context) + "\n";
        crashInfo += "CurrentVersion:" + SystemUtils.getAppVersionName(context) + "\n";
        LogUtils.e("CrashHandler " + crashInfo);
        return crashInfo;
    }

    private void saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        sb.append(collectDeviceInfo() + "\n");
        LogUtils.e("CrashHandler " + (ex.getLocalizedMessage() == null ? "" : ex.getLocalizedMessage()));
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each cause's trace is printed in turn until getCause returns null.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        LogUtils.e("CrashHandler " + writer.toString());
        printWriter.close();
        sb.append(writer.toString() + "\n");
        // get(null) reads static fields; any field whose read or toString fails is logged and
        // skipped, and the loop goes on.
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                String line = field.getName() + ":" + field.get(null).toString() + "\n";
                LogUtils.e("CrashHandler " + line);
                sb.append(line);
            } catch (Exception e) {
                LogUtils.e("CrashHandler an error occured when collect crash info:" + e.toString());
            }
        }

        try {
            // The name combines the device ID with the crash time to the second, e.g.
            // crash_<id>_<yyyy_MM_dd_hh_mm_ss>.log.
            String filename = "crash_" + deviceId + "_" + DateFormat.format("yyyy_MM_dd_hh_mm_ss", System.currentTimeMillis()) + ".log";
            String sdRoot = Environment.getExternalStorageDirectory() + "/CrashInfo";
            // When external storage is not mounted, nothing is written and the report exists only
            // in the log.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(sdRoot);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(sdRoot + "/" + filename);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            LogUtils.e("CrashHandler an error occured while writing file:" + e.toString());
        }
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, and only then is a previous
        // handler, if one exists, called; every other path ends the process here.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The pause gives the toast time to appear before killProcess ends the app.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

}
