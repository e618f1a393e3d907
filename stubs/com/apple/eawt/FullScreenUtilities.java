/* Stand-in for Apple's Java extensions (com.apple.eawt), which no registry serves: only the members this program calls. Off a Mac nothing here is ever triggered. */
package com.apple.eawt;

import java.awt.Window;

public final class FullScreenUtilities {
    private FullScreenUtilities() { }
    public static void setWindowCanFullScreen(Window window, boolean canFullScreen) { }
    public static void addFullScreenListenerTo(Window window, FullScreenListener listener) { }
}
