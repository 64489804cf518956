/*
 * Wraps one SharedPreferences file and stores each value as an AES-encrypted string: put encrypts
 * value.toString(), and the typed getters decrypt before parsing. A stored string equal to the
 * text of the default is returned without decryption, so a missing key yields the default. Only
 * the instance built from the first getInstance context is kept.
 */
package com.obrenia.yongpai.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	private SharedPreferences prefs;

	private static PrefsHelper instance;

	private PrefsHelper(Context context) {
		prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
	}

	public static final PrefsHelper getInstance(Context ctx) {
		if (instance == null) {
			instance = new PrefsHelper(ctx);
		}
		return instance;
	}

	public int getInt(String key, int defValue) {
		String value = prefs.getString(key, "" + defValue);
		if (!value.equals("" + defValue)) {
			try {
				value = AesUtils.decrypt("", value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// If decryption fails, the raw stored text is parsed and may throw NumberFormatException;
		// a missing key with default 0 reads "0" and parses to 0.
		return Integer.parseInt(value);
	}

	public long getLong(String key, long defValue) {
		String value = prefs.getString(key, "" + defValue);
		if (!value.equals("" + defValue)) {
			try {
				value = AesUtils.decrypt("", value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return Long.parseLong(value);
	}

	public String getString(String key, String defValue) {
		String value = prefs.getString(key, defValue);
		if (value != null && !value.equals("" + defValue)) {
			try {
				value = AesUtils.decrypt("", value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	public boolean clear() {
		return prefs.edit().clear().commit();
	}

	public boolean put(String key, Object value) {
		SharedPreferences.Editor edit = prefs.edit();
		// A null value, or a failed encryption, puts null for the key.
		String encrypted = null;
		if (value != null) {
			try {
				encrypted = AesUtils.encrypt("", value.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		edit.putString(key, encrypted);//保存加密后的结果。
		return edit.commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		String value = prefs.getString(key, "" + defValue);
		if (!value.equals("" + defValue)) {
			try {
				value = AesUtils.decrypt("", value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return Boolean.parseBoolean(value);
	}

}
