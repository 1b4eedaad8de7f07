// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): no trade service is reachable, so set-up reports failure.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(-1, "Baichuan trade service not available"));
    }
}
