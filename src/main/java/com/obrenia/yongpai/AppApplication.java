/*
 * Keeps process-wide state for the app: a static application context, a static list of registered
 * activities and status flags, all reachable without an instance. onCreate stores the context
 * first, then installs the crash handler and runs the preference migration, which reads that
 * context. The list holds only activities passed to addActivity and not yet removed; exitApp
 * finishes those and then kills the process. The migration runs only when the installed version
 * code is higher than the one last stored.
 */
package com.obrenia.yongpai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.obrenia.yongpai.util.CrashHandler;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppApplication extends Application {
    private static Context appContext;

    /**
     * Keeps order of registration. An activity added twice is finished twice by exitApp, and
     * removeActivity drops only its first entry.
     */
    private static List<Activity> activities = new ArrayList<Activity>();

    private static AppApplication instance;

    public static boolean isRunning;
    public static boolean isExiting;
    public static boolean isInitialized;

    /**
     * Map keys under which addPreferenceEntry stores each saved name and value, read back by
     * migratePreferences.
     */
    private final String keyLabel = "Key";
    private final String valueLabel = "Value";

    private PrefsHelper preferences;
    private ArrayList<HashMap<String, String>> preferenceItems;
    /**
     * Preference names whose string values survive an upgrade; all others are erased by the clear
     * in migratePreferences. A name listed twice, such as isFirstLogin, is saved and written back
     * twice with the same value.
     */
    private String[] preferenceKeys = new String[]{
            "isFirstLogin",
            "isLogined",
            "",
            "accountId",
            "",
            "",
            "user_recommed_code",
            "user_login_type",
            "user_integral",
            "user_id",
            "um_user_type",
            "true_name",
            "token",
            "yongpai",
            "user_nickname",
            "mobile",
            "isFirstLocation",
            "down_img_without_wifi",
            "gbxx_user_positon",
            "",
            "gbxx_user_name",
            "gbxx_user_department",
            "ispushmsg",
            "isFirstLogin",
            "open_id",
            "integral_mark",
            "user_image_url",
            "id_card",
            "otherRecommendCode",
            "isLogined",
            "hotCommentCount",
            "is_tuisong"};

    public static Context getAppContext() {
        return appContext;
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    private void addPreferenceEntry(String key) {
        HashMap<String, String> item = new HashMap<String, String>();
        // The value is read as a string with an empty default, so a key that is absent or holds an
        // empty value yields an empty map, which is still added to the list.
        if (!"".equals(preferences.getString(key, ""))) {
            item.put(keyLabel, key);
            item.put(valueLabel, preferences.getString(key, ""));
        }
        preferenceItems.add(item);
    }

    public static void exitApp() {
        isRunning = false;
        isExiting = false;
        // Finishes each registered activity before the process is killed; the list itself is not
        // cleared.
        for (Activity activity : activities) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    // After an app upgrade, keep only the listed non-empty preferences and clear the rest
    private void migratePreferences() {
        preferences = PrefsHelper.getInstance(appContext);
        // A missing stored code reads as 0. Stored 5 and current 6 runs the migration; stored 6
        // and current 6 returns at once.
        int lastVersionCode = preferences.getInt(
                "last_versioncode", 0);
        int currentVersionCode = SystemUtils.getAppVersionCode(appContext);
        if (currentVersionCode <= lastVersionCode) {
            return;
        }
        LogUtils.w("");
        // Snapshots the kept values before the clear below, since after it nothing is left to
        // read.
        preferenceItems = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < preferenceKeys.length; i++) {
            addPreferenceEntry(preferenceKeys[i]);
        }
        preferences.clear();
        // Restores each saved pair through the String overload of put.
        for (int i = 0; i < preferenceItems.size(); i++) {
            preferences.put(preferenceItems.get(i).get(keyLabel),
                    preferenceItems.get(i).get(valueLabel));
        }
        // Recording the current code last makes later launches of the same version skip the
        // migration.
        preferences.put("last_versioncode",
                currentVersionCode);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must be assigned before migratePreferences, which passes appContext to PrefsHelper and
        // SystemUtils.
        appContext = getApplicationContext();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        migratePreferences();
    }
}
