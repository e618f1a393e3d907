/* Stand-in for the listener interface of the native WebKit browser component (com.solvato.jwebkit), which cannot be had. */
package com.solvato.jwebkit;

public interface JWebKitListener {
    void didFinishLoadForFrame();
}
