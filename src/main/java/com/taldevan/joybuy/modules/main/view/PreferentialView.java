/*
 * Adds no methods, so an implementer must provide only what BaseView declares.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;

public interface PreferentialView extends BaseView {
}
