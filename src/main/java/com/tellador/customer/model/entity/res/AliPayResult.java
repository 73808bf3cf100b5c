/*
 * Turns the string map returned by a payment call into three typed fields. The constructor is the
 * only place the map is read, and the setters allow the fields to be changed afterwards.
 */
package com.tellador.customer.model.entity.res;

/**
 * The answer of Alipay's PayTask.payV2.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Copies only the three known keys. Any other key is dropped, and a missing key leaves its
     * field null.
     */
    public AliPayResult(java.util.Map<String, String> rawResult) {
        // A null map gives an object with all three fields null instead of throwing.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }
}
