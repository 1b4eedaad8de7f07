// Stand-in for FloatWindow (com.yhao.floatwindow): init() is called when show() finds no overlay permission yet, show() when the window shows.
package com.yhao.floatwindow;

public interface FloatInitListener {
    void init(IFloatWindowImpl floatWindow);

    void show();
}
