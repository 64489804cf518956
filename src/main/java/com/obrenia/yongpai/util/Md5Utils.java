/*
 * Hashes a string with MD5 over its default-charset bytes and returns the 16-byte digest as 32
 * uppercase hex characters, or null for null input or on failure.
 */
package com.obrenia.yongpai.util;

import java.security.MessageDigest;

public class Md5Utils {
	private final static String[] hexDigits = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	// 因为 java 中的byte 取值范围是(-128～127)
	// 先把b转化为正值
	private static String byteToHex(byte b) {
		int n = b;
		// Adding 256 maps a negative byte into 0–255, e.g. -1 becomes 255, so d1 = 15 and d2 = 15,
		// giving "ff".
		if (n < 0) {
			n += 256;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	public static String md5(String content) {
		return computeMd5(content);
	}

	private static String bytesToHex(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			sb.append(byteToHex(bytes[i]));
		}
		return sb.toString();
	}

	private static String computeMd5(String content) {
		try {
			String resultString = null;
			do {
				if (content == null)
					break;
				resultString = new String(content);
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] data = md.digest(resultString.getBytes());
				// bytesToHex emits lowercase digits, and this call makes the result uppercase.
				resultString = bytesToHex(data).toUpperCase();
				break;
			} while (true);
			return resultString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
