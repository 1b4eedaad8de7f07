/*
 * Holds a PreferentialView through the base class and defines no requests; its constructor only
 * calls super.
 */
package com.taldevan.joybuy.modules.main.presenter;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.modules.main.view.PreferentialView;

public class PreferentialPresenter extends BasePresenter<PreferentialView> {
    public PreferentialPresenter(PreferentialView view) {
        super(view);
    }
}
