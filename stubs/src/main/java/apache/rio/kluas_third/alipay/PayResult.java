// Stand-in for the kluas_third Alipay result (not served by any registry): reads resultStatus
// ("9000" = paid), result and memo from the pay answer's map.
package apache.rio.kluas_third.alipay;

import java.util.Map;

public class PayResult {

    public static final String KEY_STATUS = "resultStatus";
    public static final String KEY_RESULT = "result";
    public static final String KEY_MEMO = "memo";

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get(KEY_STATUS);
        result = rawResult.get(KEY_RESULT);
        memo = rawResult.get(KEY_MEMO);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
