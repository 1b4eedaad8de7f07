/*
 * Callback contract through which a screen receives a GroupClassifyInfo result, on top of what
 * BaseView declares.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.bean.GroupClassifyInfo;

public interface CFragmentView extends BaseView {
    void setGroupClassifyList(GroupClassifyInfo info );
}
