// Stand-in for the kluas_third Alipay helper (not served by any registry). Billing always answers
// unpaid: ailiPay posts an AliPayEvent with resultStatus "6001" (cancelled) unless a test sets
// sandboxPaid, then "9000".
package apache.rio.kluas_third.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import apache.rio.kluas_third.alipay.event.AliPayEvent;

public class AlipayUtils {

    /** Only a test may set this: then ailiPay answers paid ("9000"). */
    public static boolean sandboxPaid = false;

    /** Pays the signed order string; the answer arrives later on the main thread as an AliPayEvent. */
    public static void ailiPay(String orderInfo, Activity activity) {
        Map<String, String> result = new HashMap<>();
        if (sandboxPaid) {
            result.put(PayResult.KEY_STATUS, "9000");
            result.put(PayResult.KEY_RESULT, orderInfo == null ? "" : orderInfo);
            result.put(PayResult.KEY_MEMO, "支付成功");
        } else {
            result.put(PayResult.KEY_STATUS, "6001");
            result.put(PayResult.KEY_RESULT, "");
            result.put(PayResult.KEY_MEMO, "用户中途取消");
        }
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new AliPayEvent(result)));
    }
}
