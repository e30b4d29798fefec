// Billing stand-in for the Alipay SDK (no real payment): every payment answers "cancelled by the
// user" (status 6001) in the SDK's result form, resultStatus={..};memo={..};result={..}. Only a
// test's own call to setResultStatusForTests may set another answer, such as 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the status the next payments answer; null restores "cancelled". */
    public static void setResultStatusForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public String pay(String orderInfo) {
        String status = testResultStatus != null ? testResultStatus : CANCELLED;
        String memo = CANCELLED.equals(status) ? "用户取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
