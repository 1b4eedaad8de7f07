package com.taldevan.joybuy.useraction.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.taldevan.joybuy.useraction.pay.IUserActionPayInterface;

import java.util.Map;

/**
 * Runs the Alipay SDK off the main thread and reports its result on the main thread. Only the
 * SDK's resultStatus 9000 counts as paid; every other status goes to payError.
 */
public class AlipayManager {
    private static volatile AlipayManager sInstance;

    public static AlipayManager getInstance() {
        if (sInstance == null) {
            synchronized (AlipayManager.class) {
                if (sInstance == null) sInstance = new AlipayManager();
            }
        }
        return sInstance;
    }

    public void payV2(Activity activity, IUserActionPayInterface callback, String orderInfo) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result == null ? null : result.get("resultStatus");
            main.post(() -> {
                if (callback == null) return;
                if ("9000".equals(status)) {
                    callback.paySuccess(result, null);
                } else {
                    callback.payError(status);
                }
            });
        }).start();
    }
}
