/*
 * Orders keys ascending by String.compareTo; compare casts both raw arguments to String, throwing
 * ClassCastException otherwise.
 */
package com.obrenia.yongpai.util;

import java.util.Comparator;

/*
 * 使key按顺序升序排列
 */
final class KeyComparator implements Comparator {

	public int compareKeys(final String key1, final String key2) {
		return key1.compareTo(key2);
	}

	@Override
	public int compare(final Object o1, final Object o2) {
		return compareKeys((String) o1, (String) o2);
	}
}
