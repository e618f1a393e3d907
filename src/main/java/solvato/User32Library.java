package solvato;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.platform.win32.WinDef;

/**
 * JNA binding to the user32 library, used by the embed canvas.
 */
public interface User32Library extends Library {
	
    /**
     * Loaded when the interface is initialized. Where no user32 library exists, loading fails with
     * an error.
     */
    User32Library INSTANCE
        = Native.loadLibrary("user32", User32Library.class);
    
    public int getLastError() ;
    
    public WinDef.HWND findWindowHandle() ;
    
    public boolean isForeground() ;
    }
