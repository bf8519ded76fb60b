/*
 * Copies three entries of the SDK's raw result map into fields; a key missing from the map leaves
 * its field null.
 */
package com.veldelia.yijia.alipay;

import java.util.Map;

/**
 * The Alipay SDK's pay answer; resultStatus 9000 is paid, 6001 cancelled.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // For status "9000" and memo "" this gives "resultStatus={9000};memo={};result={…}".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
