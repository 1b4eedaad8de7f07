/*
 * Wraps a BaseResponse with a list of QueryAssociationDetailInfos.DataBean.MembersBean, and its
 * field, lacking a modifier, is reachable directly within the package.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class GroupMemberListInfo extends BaseResponse {

    List<QueryAssociationDetailInfos.DataBean.MembersBean> data;

    public List<QueryAssociationDetailInfos.DataBean.MembersBean> getData() {
        return data;
    }

    public void setData(List<QueryAssociationDetailInfos.DataBean.MembersBean> data) {
        this.data = data;
    }
}
