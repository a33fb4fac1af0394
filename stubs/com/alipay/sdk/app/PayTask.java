/*
 * Stand-in for the Alipay SDK's PayTask. Alipay is a billing service and is not rebuilt here:
 * this answers every order unpaid, in the SDK's result form, with resultStatus 6001 (cancelled by the user).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * In this stub, pay always returns the cancelled status 6001 and ignores both arguments,
     * whereas the Alipay SDK's pay runs the actual payment and reports its outcome.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
