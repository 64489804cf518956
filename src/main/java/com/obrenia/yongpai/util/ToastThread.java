/*
 * Thread that CrashHandler starts to show the crash toast: it prepares a Looper so that Toast can
 * run off the main thread, then loops until the process is killed.
 */
package com.obrenia.yongpai.util;

import android.os.Looper;
import android.widget.Toast;

import io.dcloud.H55BDF6BE.R;

class ToastThread extends Thread {

    final CrashHandler crashHandler;

    ToastThread(CrashHandler crashhandler) {
        crashHandler = crashhandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, crashHandler.context.getString(R.string.crash_handler_toast_info), Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
