/*
 * Extracts resultStatus from Alipay's raw result string by splitting it on semicolons and cutting
 * each value out of its key={…} wrapper.
 */
package com.yz.hbs.alipay;

import android.text.TextUtils;

/**
 * 支付宝返回的结果：resultStatus={…};result={…};memo={…}
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        // Null or empty input leaves resultStatus null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // For resultStatus={9000}, the prefix is 14 characters long and the last } is at index 18,
        // which gives 9000.
        return content.substring(prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
