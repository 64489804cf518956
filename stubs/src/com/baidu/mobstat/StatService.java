// Stand-in for Baidu mobile statistics (not rebuilt): records each page start and end, nothing is sent.
package com.baidu.mobstat;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatService {
    /** "onPageStart:<page>" / "onPageEnd:<page>", in call order. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void onPageStart(Context context, String page) { calls.add("onPageStart:" + page); }

    public static void onPageEnd(Context context, String page) { calls.add("onPageEnd:" + page); }
}
