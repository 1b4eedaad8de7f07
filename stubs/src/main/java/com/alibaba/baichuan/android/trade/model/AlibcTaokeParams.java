// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): rebate parameters (the app passes none).
package com.alibaba.baichuan.android.trade.model;

public class AlibcTaokeParams {
}
