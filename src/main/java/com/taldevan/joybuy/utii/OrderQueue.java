package com.taldevan.joybuy.utii;

/**
 * Declared as a field by the chat screens; nothing is queued through it.
 */
public class OrderQueue {
}
