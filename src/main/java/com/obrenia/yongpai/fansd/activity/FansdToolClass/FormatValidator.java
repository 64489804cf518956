package com.obrenia.yongpai.fansd.activity.FansdToolClass;

import java.util.regex.Pattern;

/**
 * Format checks for the contact fields of the forms.
 */
public class FormatValidator {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * An 11-digit mainland mobile number, e.g. 13812345678.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
