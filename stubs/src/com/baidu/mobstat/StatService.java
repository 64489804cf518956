// Stand-in for Baidu mobile statistics (not rebuilt): page starts and ends are taken, nothing is sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onPageStart(Context context, String page) { }

    public static void onPageEnd(Context context, String page) { }
}
