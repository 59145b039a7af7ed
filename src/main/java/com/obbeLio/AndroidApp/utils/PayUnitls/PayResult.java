package com.obbeLio.AndroidApp.utils.PayUnitls;

import java.util.Map;

/**
 * The result map of Alipay's payV2: resultStatus ("9000" paid, "6001" cancelled, others failed),
 * result (the signed reply to verify) and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
