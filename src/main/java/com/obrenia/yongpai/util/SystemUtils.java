/*
 * Static helpers for an Android app: SDK checks, status-bar sizing, screen metrics, network state,
 * package version lookup, request signing and device identification. Some helpers feed others.
 * getStatusBarHeight sizes the views in setStatusBarPadding and showView, and getAppVersionCode
 * feeds getSystemInfo. getDeviceId falls back through getDeviceIdSafe to generateDeviceUuid.
 * signParams sorts keys with KeyComparator before hashing with Md5Utils. No state is kept between
 * calls; each method reads the given Context or the Build constants afresh.
 */
package com.obrenia.yongpai.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 系统工具类
 */
public class SystemUtils {


    /**
     * 获得sdk版本
     *
     * @return
     */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(Context context, int id) {
        // From LOLLIPOP on, the theme-aware overload styles the drawable with the context's theme;
        // older levels only have the one-argument form.
        if (SystemUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(id, context.getTheme());
        } else {
            return context.getResources().getDrawable(id);
        }
    }


    /**
     * 将参数进行字符串拼接，再进行md5处理，最后返回加密后的字符串
     *
     * @param resultMap
     * @return
     */
    public static final String signParams(Map<String, ?> resultMap) {
        // Keys are copied into a list and sorted ascending, so the signature does not depend on
        // the map's iteration order.
        List<String> list = new ArrayList<String>(resultMap.keySet());
        Collections.sort(list, new KeyComparator());
        StringBuffer str = new StringBuffer();
        for (String key : list) {
            // Each key is followed directly by its value's toString with no separator, e.g. {b=2,
            // a=1} gives "a1b2"; a null value throws NullPointerException here.
            str.append(key + resultMap.get(key).toString());
        }
        // A fixed key string is appended after all pairs, and the whole text is hashed by
        // Md5Utils.md5 to give the signature.
        str.append("YOUR_SIGN_KEY");
        return Md5Utils.md5(str.toString());

    }

    //创建透明的状态栏
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity) {
        // Below KITKAT nothing happens; the translucent-status flag is only added from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置状态栏占位
     *
     * @param context
     * @param statusBarView
     */
    public static void setStatusBarPadding(Context context, View statusBarView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Top padding equals the status bar height, so content inside statusBarView starts
            // below a translucent bar; below KITKAT the padding is left unchanged.
            statusBarView.setPadding(0, getStatusBarHeight(context), 0, 0);
        }
    }

    /**
     * @param context
     * @return true 表示开启
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network this is null and the method returns false; a null context
            // also gives false.
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (info != null) {
                // isAvailable reports whether connectivity is possible, which is not the same as
                // being connected.
                return info.isAvailable();
            }
        }
        return false;
    }


    public static int getScreenWidth(Context ctx) {
        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the default display's size in pixels; getScreenHeight repeats
        // these steps for heightPixels.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 显示
     *
     * @param context
     * @param view
     */
    public static void showView(Context context, View view) {
        // On KITKAT and later the view is shown with at least the status bar height, filling the
        // area behind a translucent bar; earlier it is set GONE so it takes no space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setVisibility(View.VISIBLE);
            view.setMinimumHeight(getStatusBarHeight(context));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static int getScreenHeight(Context ctx) {
        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 得到应用程序的版本名称
     */
    public static String getAppVersionName(Context context) {
        // Starts empty so a failed package lookup returns "" instead of throwing; the exception is
        // only printed.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getAppVersionCode(Context context) {
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        // ---get the package info---
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取设备信息
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // Identifiers are tried in the order imei, secondaryId, imsi, fallbackId. The first that
        // is non-null, non-empty and not equal to a fixed marker string is returned.
        PhoneInfoCollector phoneCollector = new PhoneInfoCollector(context);
        try {
            PhoneInfo phone = phoneCollector.collect();
            if(phone != null) {
                // IMEI
                if (phone.imei != null && (!phone.imei.isEmpty()) && !phone.imei.equals("\u6ca1\u6709")) {
                    return phone.imei;
                }
                if (phone.secondaryId != null && (!phone.secondaryId.isEmpty()) && !phone.secondaryId.equals("\u6ca1\u6709")) {
                    return phone.secondaryId;
                }
                // imsi
                if (phone.imsi != null && (!phone.imsi.isEmpty()) && !phone.imsi.equals("\u6ca1\u6709")) {
                    return phone.imsi;
                }
                if (phone.fallbackId != null && (!phone.fallbackId.isEmpty()) && !phone.fallbackId.equals("\u6ca1\u6709")) {
                    return phone.fallbackId;
                }
            }
        } catch (Exception e) {
            // Any exception from collecting phone info is printed. Like a null result or no usable
            // field, it leads on to getDeviceIdSafe, which can return null.
            e.printStackTrace();
        }
        // ANDROID设备标识
        return getDeviceIdSafe(context);
    }

    /**
     * 获取设备的唯一标识，编码出错时返回null
     *
     * @param context
     * @return
     */
    public static String getDeviceIdSafe(Context context) {
        // Starts as null so an UnsupportedEncodingException from generateDeviceUuid gives null
        // instead of propagating.
        String uuid = null;
        try {
            uuid = generateDeviceUuid(context);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return uuid;
    }

    //获取设备的唯一标识；先使用android的id，然后是IMEI，然后生成一个随机ID。
    public static String generateDeviceUuid(Context context) throws UnsupportedEncodingException {
        // ANDROID_ID is preferred, and it is turned into a name-based UUID, so the same id always
        // gives the same UUID string.
        String strAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = null;
        // For that one value, or a missing id, the telephony device id is used instead. If that is null, a random
        // UUID is used, which differs on every call and is not stored here.
        if (strAndroidID != null && !"9774d56d682e549c".equals(strAndroidID)) {
            // nameUUIDFromBytes builds a version 3 UUID from the UTF-8 bytes; naming the charset
            // "utf8" is what makes this declare UnsupportedEncodingException.
            uuid = UUID.nameUUIDFromBytes(strAndroidID.getBytes("utf8")).toString();
        } else {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The telephony device id replaces the Android id as the name input and is hashed the
            // same way.
            strAndroidID = tm.getDeviceId();
            if (strAndroidID != null) {
                uuid = UUID.nameUUIDFromBytes(strAndroidID.getBytes("utf8")).toString();
            } else {
                uuid = UUID.randomUUID().toString();
            }
        }
        if(uuid == null) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String mac = info.getMacAddress();
            uuid = UUID.nameUUIDFromBytes(mac.getBytes("utf8")).toString();
        }
        return uuid;
    }

    /**
     * @param context
     * @return 判断是否登录
     */
    public static boolean isLogined(Context context) {

        // Reads the boolean stored under "isLogined" through PrefsHelper, passing false as the
        // default.
        return PrefsHelper.getInstance(context).getBoolean("isLogined", false);
    }


    /**
     * @return 判断wifi是否连接网络
     */
    public static boolean isWifiConnected(Context context) {

        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = con.getActiveNetworkInfo();
        // True only when an active network exists and its type is TYPE_WIFI; no active network
        // gives false.
        if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }


    /**
     * 获取状态栏的高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // The height is found by the platform dimen name status_bar_height in the android package;
        // getIdentifier returns 0 when no such resource exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // With no resource found the height stays 0, so callers then add no padding or minimum
        // height.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /// <summary>
    /// 手机的版本信息
    /// </summary>
    /// <returns>字符串格式:System:Android; Version:22; AppVersion:5.0; AppBuild:50;</returns>
    public static final String getSystemInfo(Context context) {
        String systemInfo = "";
        // Fields are appended in a fixed order with "; " after each, e.g. "System:Android;
        // Version:22; AppVersion:5.1; AppBuild:50; " including the trailing space.
        systemInfo += "System:Android; ";

        String sdkVersion = "";
        sdkVersion = "Version:" + SystemUtils.getSdkVersion() + "; ";
        systemInfo += sdkVersion;

        String deviceVersion = "";
        // AppVersion carries the OS release string from Build.VERSION.RELEASE, while AppBuild
        // carries this app's version code.
        deviceVersion = "AppVersion:" + android.os.Build.VERSION.RELEASE + "; ";
        systemInfo += deviceVersion;

        String deviceAppVersion = "";
        deviceAppVersion = "AppBuild:" + SystemUtils.getAppVersionCode(context) + "; ";
        systemInfo += deviceAppVersion;
        return systemInfo;
    }

    public static void closeQuietly(Closeable c) {
        // A null argument is ignored, and an IOException from close is printed but not rethrown,
        // so callers can use this in finally blocks.
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
