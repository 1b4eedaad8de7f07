/*
 * Pairs a label with an Android Drawable icon and an optional right-side tip string, all settable
 * after construction.
 */
package com.taldevan.joybuy.modules.main.bean;

import android.graphics.drawable.Drawable;

public class ItemInfo {

    private String itemName;
    private String rightTip;
    /**
     * Holds the Drawable reference passed in; the same object is returned by getIcon.
     */
    private Drawable icon;

    /**
     * This two-argument form leaves rightTip null, which is how an item without a tip is
     * represented.
     */
    public ItemInfo(String itemName, Drawable icon) {
        this.itemName = itemName;
        this.icon = icon;
    }

    public ItemInfo(String itemName, String rightTip, Drawable icon) {
        this.itemName = itemName;
        this.rightTip = rightTip;
        this.icon = icon;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getRightTip() {
        return rightTip;
    }

    public void setRightTip(String rightTip) {
        this.rightTip = rightTip;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
