/*
 * Wraps the raw result map and pulls its resultStatus entry out when parse is called.
 */
package com.ms.xunmi.sessions.pay.result;

import java.util.Map;

/**
 * Alipay's payV2 answer; resultStatus "9000" means paid.
 */
public class PayResult {

    private final Map<String, String> rawResult;
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Must run before getResultStatus, which returns null until then; a null map also leaves the
     * status null.
     */
    public void parse() {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
