/*
 * Lazily builds the app's single DbUtils, named from the stored accountId, with transactions and
 * debug on and VersionUpgradeListener as its upgrade hook. resetVersionPrefs, which that hook
 * calls, wipes all preferences but carries last_versioncode over.
 */
package com.obrenia.yongpai.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class DbManager {

	private static DbUtils dbUtils;

	public static synchronized DbUtils getDbUtils(Context context) {
		if (dbUtils == null) {
			String oldAccountId = PrefsHelper.getInstance(context).getString("accountId", "");
			dbUtils = DbUtils.create(context, oldAccountId + "", 
					20160129, new VersionUpgradeListener(context));
			dbUtils.configAllowTransaction(true);
			dbUtils.configDebug(true);
		}
		return dbUtils;
	}

	static void resetVersionPrefs(Context context) {
		PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
		int version = prefsHelper.getInt("last_versioncode", 0);
		prefsHelper.clear();
		prefsHelper.put("last_versioncode", version);
	}
}
