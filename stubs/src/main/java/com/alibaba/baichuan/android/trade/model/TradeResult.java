// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): a trade result (the stand-in never produces one).
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {
}
