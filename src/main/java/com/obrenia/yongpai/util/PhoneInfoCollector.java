/*
 * Reads the subscriber ID and the device ID from TelephonyManager into a new PhoneInfo; if the
 * lookup throws, the trace is printed and the fields stay null.
 */
package com.obrenia.yongpai.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfoCollector {

    private Context context;

    private Integer zeroInt = 0;
    private Integer oneInt = 1;

    public PhoneInfoCollector(Context context) {
        this.context = context;
    }

    private String blankC = "";
    private String blankD = "";
    private String blankE = "";
    private String blankF = "";

    public PhoneInfo collect() {
        PhoneInfo info = new PhoneInfo(this);

        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE));
            // Both calls share one try block, so a failure on the first leaves both fields null.
            info.imsi = telephonyManager.getSubscriberId();
            info.imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }
}
