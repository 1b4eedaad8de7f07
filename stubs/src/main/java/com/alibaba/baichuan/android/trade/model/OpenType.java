// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): page opening modes.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native, Auto
}
