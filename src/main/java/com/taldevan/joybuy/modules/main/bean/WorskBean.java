/*
 * Holds an int code, an int userTotalTopicNum and a list of DataBean entries; DataBean adds no
 * members of its own to CollectionBean.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class WorskBean {

    private int code;
    /**
     * A separate total stored next to data, so nothing here makes it equal data's size.
     */
    private int userTotalTopicNum;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getUserTotalTopicNum() {
        return userTotalTopicNum;
    }

    public void setUserTotalTopicNum(int userTotalTopicNum) {
        this.userTotalTopicNum = userTotalTopicNum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** the same post card as CollectionBean (favourites) */
    public static class DataBean extends CollectionBean {
    }
}
