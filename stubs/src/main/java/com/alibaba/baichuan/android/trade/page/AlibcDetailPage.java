// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): an item detail page given by item id.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {
    public AlibcDetailPage(String itemId) {
    }
}
