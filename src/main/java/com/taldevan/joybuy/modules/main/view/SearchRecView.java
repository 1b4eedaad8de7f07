/*
 * Callbacks for a search screen, each tied to one result type: LablesInfo, QuerylistInfo and
 * TbSearchInfo.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.bean.LablesInfo;
import com.taldevan.joybuy.modules.main.bean.QuerylistInfo;
import com.taldevan.joybuy.modules.main.bean.TbSearchInfo;

/**
 * All three methods report success only, and the interface declares no error callback of its own.
 */
public interface SearchRecView extends BaseView {
    void onGetLablesSuccess(LablesInfo info);
    void onQuerylistSuccess(QuerylistInfo info);
    void onTbsearchSuccess(TbSearchInfo info);
}
