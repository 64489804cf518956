// Stand-in for the Alipay SDK (billing, not rebuilt): no payment happens, so pay(..) answers "user cancelled"
// (resultStatus 6001). Only a test's own answerPaidForTest(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) { }

    /** Test hook; nothing in the app calls it. */
    public static void answerPaidForTest(boolean paid) { answerPaid = paid; }

    /** Blocks like the SDK and returns its result string "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        return answerPaid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                : "resultStatus={6001};memo={用户取消};result={}";
    }

    /** No Alipay account is signed in on this device. */
    public boolean checkAccountIfExist() { return false; }
}
