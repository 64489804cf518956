// Replacement of the utdid library's StringUtils (com.ta.utdid2) written for this project.
package com.ta.utdid2.android.utils;

public class StringUtils {
    public static boolean isEmpty(String text) { return text == null || text.length() == 0; }
}
