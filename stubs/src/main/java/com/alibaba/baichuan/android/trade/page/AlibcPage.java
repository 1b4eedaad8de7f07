// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): a trade page given by URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {
    public AlibcPage(String url) {
    }
}
