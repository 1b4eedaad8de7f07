package com.taldevan.joybuy.weight.slidelayout;

/**
 * Asked by {@link SlideContentLayout} whether a downward drag on the raised panel moves the panel,
 * i.e. whether its inner list is scrolled to the top.
 */
public interface IInterceptChecker {
    boolean checkIfIntercept();
}
