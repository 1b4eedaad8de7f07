/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.taldevan.joybuy.modules.main.bean;

public class PreferentialShopInfo {
}
