/*
 * Callbacks for an association list that receive the full query result, a join-state result and
 * error text.
 */
package com.taldevan.joybuy.modules.main.view;

import com.taldevan.joybuy.modules.main.bean.JoinGroupStateInfo;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationInfo;

/**
 * Does not extend BaseView, so its own onError string is the only error path it declares.
 */
public interface AssociationListView {
    /**
     * pos is passed along with the join-state result so the implementer knows which position it
     * concerns.
     */
    void setApplyJoin(int pos,JoinGroupStateInfo.DataBean info );
    void setGroupList(QueryAssociationInfo info );
    void onError(String info);
}
