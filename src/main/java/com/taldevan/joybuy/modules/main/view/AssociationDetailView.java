/*
 * Callback contract for a screen showing one association's detail, which arrives as the DataBean
 * nested in QueryAssociationDetailInfos.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.base.BaseView;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;

public interface AssociationDetailView extends BaseView {
    void setGroupDetailInfo(QueryAssociationDetailInfos.DataBean info );
}
