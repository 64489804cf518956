/*
 * Measures and clears the app's cache folders and formats byte counts for display. formatSize
 * divides by 1024 at each step until the value drops under one unit. getFolderSize walks a folder
 * tree and adds up file lengths. The clear methods pass the internal cache folder, or the external
 * one while it is mounted, to clearDirectory, which deletes files at most one folder level down.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

	/**

	 * 格式化单位

	 * 

	 * @param size 字节数

	 * @return 带单位的大小

	 */

	public static String formatSize(double size) {

		double kiloByte = size / 1024;

		// Under 1024 bytes the raw double is printed, so 512 gives "512.0Byte".
		if (kiloByte < 1) {

			return size + "Byte";

		}

		double megaByte = kiloByte / 1024;

		// For 1536 bytes, kiloByte is 1.5 and megaByte is about 0.0015, so this branch returns
		// "1.50KB"; setScale(2) always gives two decimals.
		if (megaByte < 1) {

			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));

			return result1.setScale(2, BigDecimal.ROUND_HALF_UP)

			.toPlainString() + "KB";

		}

		double gigaByte = megaByte / 1024;

		if (gigaByte < 1) {

			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));

			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)

			.toPlainString() + "MB";

		}

		double teraBytes = gigaByte / 1024;

		if (teraBytes < 1) {

			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));

			return result3.setScale(2, BigDecimal.ROUND_HALF_UP)

			.toPlainString() + "GB";

		}

		BigDecimal result4 = new BigDecimal(teraBytes);

		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()

		+ "TB";

	}



	/**

	 * 清除包下的cache数据

	 */

	public static void clearAppCache(Context mContext) {

		CacheUtils.clearDirectory(mContext.getCacheDir());
	}



	/**

	 * 删除目录下的文件及其一级子目录中的文件
	 * 
	 * @param dir
	 */

	public static void clearDirectory(File dir) {

		if (dir == null || !dir.exists() || !dir.isDirectory())
			return;

		// Files directly in dir are deleted, and each subfolder loses its own direct entries, but
		// the subfolders themselves stay and files nested deeper are left.
		for (File child : dir.listFiles()) {

			if (child.isDirectory()) {

				File[] files = child.listFiles();
				for (File file : files) {
					file.delete();
				}

			} else {

				child.delete();

			}

		}

	}



	/**

	 * 取得文件夹大小
	 * 
	 * @param file
	 *            路径
	 * @return 大小 单位为字节
	 */

	public static long getFolderSize(File file) {

		long size = 0;

		try {

			File[] fileList = file.listFiles();

			// listFiles gives null for a path that is not a folder or cannot be read, which adds
			// 0; any exception keeps the sum built so far.
			if (fileList != null) {

				for (int i = 0; i < fileList.length; i++) {

					// 如果下面还有文件

					if (fileList[i].isDirectory()) {

						size = size + getFolderSize(fileList[i]);

					} else {

						size = size + fileList[i].length();

					}

				}

			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return size;
	}



	/**

	 * 清除sdcard中的缓存数据

	 */

	public static void clearExternalCache(Context mContext) {

		if (Environment.getExternalStorageState()

		.equals(Environment.MEDIA_MOUNTED)) {

			CacheUtils.clearDirectory(mContext.getExternalCacheDir());

		}

	}

}
