// Stand-in for FloatWindow (com.yhao.floatwindow): result of asking for the overlay permission.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
