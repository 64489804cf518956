// Replacement of xUtils 2 written for this project: android.util.Log tagged with the calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) { Log.d(tag(), msg); }

    public static void e(String msg) { Log.e(tag(), msg); }

    public static void w(String msg) { Log.w(tag(), msg); }

    public static void w(Throwable tr) { Log.w(tag(), tr); }

    private static String tag() {
        String caller = new Throwable().getStackTrace()[2].getClassName();
        return caller.substring(caller.lastIndexOf('.') + 1);
    }
}
