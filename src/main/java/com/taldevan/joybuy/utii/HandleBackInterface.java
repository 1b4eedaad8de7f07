package com.taldevan.joybuy.utii;

/**
 * A fragment that may consume the Back key before its activity does (see {@link HandleBackUtil}).
 */
public interface HandleBackInterface {
    /** @return true when the press was consumed */
    boolean onBackPressed();
}
