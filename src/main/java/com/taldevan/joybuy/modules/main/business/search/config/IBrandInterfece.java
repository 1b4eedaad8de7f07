/*
 * Brand click callbacks: one takes a bId string, two take nothing.
 */
package com.taldevan.joybuy.modules.main.business.search.config;

public interface IBrandInterfece {

    void clickItemBrand(String  bId);

    void clickSuper();

    void clickAllSuper();
}
