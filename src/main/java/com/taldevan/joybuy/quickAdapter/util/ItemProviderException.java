/*
 * Unchecked exception that is a NullPointerException carrying only a message.
 */
package com.taldevan.joybuy.quickAdapter.util;

/*自定义异常*/
public class ItemProviderException extends NullPointerException {
    public ItemProviderException(String e) {
        super(e);
    }
}
