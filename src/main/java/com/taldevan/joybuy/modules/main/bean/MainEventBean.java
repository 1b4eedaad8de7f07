/*
 * Holds one event's values as public fields: pfId, what, two indexes and an untyped obj payload
 * that receivers must type-check before casting. Each setter returns this so calls chain, e.g. new
 * MainEventBean().setWhat(2).setIndex(0).
 */
package com.taldevan.joybuy.modules.main.bean;

import java.io.Serializable;

public class MainEventBean implements Serializable {

    public int pfId;
    public int what;
    public int index;
    public int index1;
    public Object obj;

    public MainEventBean setPfId(int pfId) {
        this.pfId = pfId;
        return this;
    }

    public MainEventBean setWhat(int what) {
        this.what = what;
        return this;
    }

    public MainEventBean setIndex(int index) {
        this.index = index;
        return this;
    }

    public MainEventBean setIndex1(int index1) {
        this.index1 = index1;
        return this;
    }

    public MainEventBean setObj(Object obj) {
        this.obj = obj;
        return this;
    }
}
