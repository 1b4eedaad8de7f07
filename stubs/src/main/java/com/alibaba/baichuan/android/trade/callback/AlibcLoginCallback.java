// Stand-in for the Alibaba Baichuan login (com.alibaba.baichuan): result of a Taobao login.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcLoginCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
