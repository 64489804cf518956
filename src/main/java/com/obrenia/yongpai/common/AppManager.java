/*
 * Keeps one process-wide list of activities behind a lazily created singleton, so that a whole
 * flow can be closed at once. Activities are added one at a time; clear finishes each one that is
 * not already finishing and then empties the list.
 */
package com.obrenia.yongpai.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录申报流程中打开的界面，申报完成后一并关闭
 */
public class AppManager {
    private static AppManager instance;
    private List<Activity> activities = new ArrayList<Activity>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 关闭所有记录的界面
     */
    public void clear() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
