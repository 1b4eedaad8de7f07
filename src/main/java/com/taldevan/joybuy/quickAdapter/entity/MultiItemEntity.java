package com.taldevan.joybuy.quickAdapter.entity;

/**
 * A row of a BaseMultiItemQuickAdapter; the type selects the row's layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
