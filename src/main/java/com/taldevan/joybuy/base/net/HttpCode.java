/*
 * String status codes: GoOn marks server success, and the others mark local network or parsing
 * failures.
 */
package com.taldevan.joybuy.base.net;

public interface HttpCode {
    public static final String GoOn = "200";
    public static final String NETWORK_DISCONNECT = "999";        //网络异常
    public static final String JSON_PARSE_FAILED = "996";         //解析异常
}
