/*
 * Handles the buttons of the clear-cache dialog on the settings screen.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;


import com.obrenia.yongpai.widget.DialogButtonListener;

/**
 * Dialog button codes arrive through onButtonClick. Code 1 clears every cache and code 2 cancels the
 * dialog.
 */
class ClearCacheListener implements DialogButtonListener {
    final MySettingActivity activity;

    ClearCacheListener(MySettingActivity mysettingactivity) {
        activity = mysettingactivity;
    }

    @Override
    public void onButtonClick(int i) {
        switch (i) {
            default:
                break;

            case 1:
                // Clears each folder in activity.cacheDirs, then the external and internal caches,
                // and only then refreshes the shown size so that it reflects the deletions. Any
                // other button code does nothing.
                for (int j = 0; j < activity.cacheDirs.size(); j++)
                    CacheUtils.clearDirectory(activity.cacheDirs.get(j));
                CacheUtils.clearExternalCache(activity);
                CacheUtils.clearAppCache(activity);
                activity.showCacheSize();
                break;

            case 2:
                activity.dialog.cancel();
                break;
        }
    }
}
