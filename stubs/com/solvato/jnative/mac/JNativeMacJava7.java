/* Stand-in for the native Mac bridge library (com.solvato.jnative.mac), which no registry serves: keeps the dock and fullscreen settings it is given instead of passing them to macOS. */
package com.solvato.jnative.mac;

import java.awt.Window;
import java.io.File;

public final class JNativeMacJava7 {

    private static boolean dockHidden = false;
    private static Window fullscreenWindow;

    private JNativeMacJava7() {
    }

    public static void HideDock(boolean hidden) {
        dockHidden = hidden;
    }

    public static boolean isDockHidden() {
        return dockHidden;
    }

    /** A sandboxed Mac app gets its container id in the environment. */
    public static boolean isSandboxed() {
        return System.getenv("APP_SANDBOX_CONTAINER_ID") != null;
    }

    /** The user's Application Support folder. */
    public static File c() {
        return new File(System.getProperty("user.home"), "Library/Application Support");
    }

    public static void DefineMainWindowAsFullscreen(Window window, boolean fullscreen) {
        fullscreenWindow = fullscreen ? window : null;
    }
}
