/*
 * Measures a file or a whole directory tree in bytes and converts the total to bytes, KB, MB or
 * GB, rounded to two decimals. getFileSize calls getDirectoryLength, which recurses and sums
 * getFileLength over each file, or it calls getFileLength directly. An exception anywhere leaves
 * the size at 0. getFileLength creates a missing file and reports 0 for it.
 */
package com.obrenia.yongpai.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtils {

	/**
	 * 将文件的字节大小转换为指定的容量大小
	 * 
	 * @param byteSize
	 *            ：文件大小的字节长度
	 * @param sizeType
	 *            ：表示容量单位：1表示bytes，2表示KB，3表示MB，4表示GB
	 * @return 返回对应的容量的数字，保留2位小数；单位无效时返回0
	 */
	private static double convertSize(long byteSize, int sizeType) {
		// Locale.ENGLISH forces a '.' separator so that Double.valueOf can parse the text, e.g.
		// 1536 bytes as KB is 1.5, formatted as "1.50" and parsed back to 1.5.
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		double result = 0;
		switch (sizeType) {
		case 1:// bytes
			result = Double.valueOf(df.format((double) byteSize));
			break;
		case 2:// KB
			result = Double.valueOf(df.format(byteSize / 1024.0));
			break;
		case 3:// MB
			result = Double.valueOf(df.format(byteSize / 1048576.0));
			break;
		case 4:// GB
			result = Double.valueOf(df.format(byteSize / 1073741824.0));
			break;
		}
		return result;
	}

	/**
	 * 获取文件的字节大小
	 * 
	 * @param path
	 *            ：路径
	 * @param sizeType
	 *            ：表示容量单位：1表示bytes，2表示KB，3表示MB，4表示GB
	 * @return ：指定单位的文件大小，小数点后保留2位小数
	 */
	public static double getFileSize(String path, int sizeType) {
		File file = new File(path);
		long size = 0;

		try {
			if (file.isDirectory()) {
				size = getDirectoryLength(file);
			} else {
				size = getFileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "");
		}
		return convertSize(size, sizeType);
	}

	/**
	 * 获取常规文件的字节长度
	 * 
	 * @param file
	 * @return ：文件的字节长度
	 * @throws IOException
	 *             ：读写异常
	 */
	private static long getFileLength(File file) throws IOException {
		if (!file.exists()) {
			file.createNewFile();
			Log.e("获取文件大小", "");
			return 0;
		}

		FileInputStream fis = new FileInputStream(file);
		try {
			// The length is taken from available() on a freshly opened stream, and the finally
			// block closes the stream on both paths.
			return fis.available();
		} finally {
			fis.close();
		}
	}

	/**
	 * 获得文件夹的字节长度
	 * 
	 * @param dir
	 * @return :文件夹的字节长度
	 * @throws IOException
	 *             ：读写异常
	 */
	private static long getDirectoryLength(File dir) throws IOException {
		long size = 0;
		// listFiles returns null when the directory cannot be listed; the loop then throws, and
		// getFileSize catches that and reports 0.
		File[] fileList = dir.listFiles();
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				size += getDirectoryLength(fileList[i]);
			} else {
				size += getFileLength(fileList[i]);
			}
		}
		return size;
	}
}
