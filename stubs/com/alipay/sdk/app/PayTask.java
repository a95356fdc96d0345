// Stand-in for the Alipay SDK's PayTask (not served; a billing service): there is no Alipay app or cashier here,
// so every payment answers resultStatus "6001" (cancelled by the user) and nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Alipay's answer for the signed order: resultStatus ("9000" paid), memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored, so any order gets this same answer.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
