// Stand-in for UMeng social share and sign-in (not rebuilt): its logging switch.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG;
}
