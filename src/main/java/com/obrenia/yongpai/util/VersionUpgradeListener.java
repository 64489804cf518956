/*
 * DbUtils upgrade hook. When the new version j is greater than the old version i, it drops the
 * whole database and resets preferences through DbManager.resetVersionPrefs, keeping only
 * last_versioncode; an equal or lower j does nothing.
 */
package com.obrenia.yongpai.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

final class VersionUpgradeListener implements DbUtils.DbUpgradeListener {

	final Context context;

	VersionUpgradeListener(Context context) {

		this.context = context;
	}

	@Override
	public void onUpgrade(DbUtils dbUtils, int i, int j) {

		if (j > i) {
			LogUtils.w((new StringBuilder("数据库更新了====OldVersion:"))
					.append(i).append("--->NewVerison:").append(j).toString());
			try {
				dbUtils.dropDb();
				DbManager.resetVersionPrefs(context);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
}
