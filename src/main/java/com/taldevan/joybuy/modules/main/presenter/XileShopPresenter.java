/*
 * Binds an XileShopActivity as the presenter's view and adds no requests beyond what BasePresenter
 * provides.
 */
package com.taldevan.joybuy.modules.main.presenter;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.modules.main.ui.acitivity.XileShopActivity;

public class XileShopPresenter extends BasePresenter<XileShopActivity> {

    public XileShopPresenter(XileShopActivity xileShopActivity) {
        super(xileShopActivity);
        attachView(xileShopActivity);
    }
}
