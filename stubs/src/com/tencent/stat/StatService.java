// Stand-in for Tencent MTA statistics (not rebuilt): resumes and pauses are taken, nothing is sent.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static void onResume(Context context) { }

    public static void onPause(Context context) { }
}
