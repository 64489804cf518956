// Stand-in for Tencent MTA statistics (not rebuilt): records each resume and pause, nothing is sent.
package com.tencent.stat;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatService {
    /** "onResume:<context class>" / "onPause:<context class>", in call order. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void onResume(Context context) { calls.add("onResume:" + context.getClass().getSimpleName()); }

    public static void onPause(Context context) { calls.add("onPause:" + context.getClass().getSimpleName()); }
}
