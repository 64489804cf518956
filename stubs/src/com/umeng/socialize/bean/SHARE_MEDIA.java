// Stand-in for UMeng social share and sign-in (not rebuilt): the platforms. toString() gives the lower-case name, which convertToEmun reads back.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, RENREN, DOUBAN, TENCENT;

    @Override
    public String toString() { return name().toLowerCase(Locale.ROOT); }

    /** The platform whose toString() is name, or null (also for "" and null). */
    public static SHARE_MEDIA convertToEmun(String name) {
        for (SHARE_MEDIA media : values()) if (media.toString().equals(name)) return media;
        return null;
    }
}
