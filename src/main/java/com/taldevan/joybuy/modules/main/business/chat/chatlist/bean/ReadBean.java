/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.taldevan.joybuy.modules.main.business.chat.chatlist.bean;

public class ReadBean {
}
