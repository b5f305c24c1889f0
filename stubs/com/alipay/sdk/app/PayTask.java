// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, billing: the served one calls Alipay's servers).
// No payment can be made here: every order answers unpaid (resultStatus 6001, the payer left).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
