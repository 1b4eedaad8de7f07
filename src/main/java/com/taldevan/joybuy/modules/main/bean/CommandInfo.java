package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

/**
 * Holds a response code and a list of post cards, each of which is a CollectionBean under another
 * name.
 */
public class CommandInfo {

    /**
     * Has no message field and does not extend BaseResponse.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Elements print with CollectionBean's default toString, so they show as class name and
        // hash code.
        return "CommandInfo{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /** the same post card as CollectionBean (favourites) */
    public static class DataBean extends CollectionBean {
    }
}
