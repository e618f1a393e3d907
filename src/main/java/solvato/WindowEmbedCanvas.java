package solvato;

import com.sun.jna.Native;
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.WinDef;

import java.awt.Canvas;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Canvas that looks up a native window through User32 FindWindow using the given string and keeps
 * native handles for embedding.
 */
public class WindowEmbedCanvas extends Canvas implements ComponentListener {
    
    // --- private members
    private WinDef.HWND embeddedHwnd = null;
    private WinDef.HWND targetHwnd = null;
    private WinDef.HWND parentHwnd = null;
    private String windowTitle = "";
    
    /**
     * Create a linked EmbedCanvas. The given name is used to look up the target window.
     * @param windowTitle
     */
    WindowEmbedCanvas(String windowTitle) {
        this.windowTitle = windowTitle;
        addComponentListener(this);
    }
    
    /**
     * Attach the canvas (hwnd) to the target application.
     * @return true if the target window has been found, false otherwise
     */
    public final boolean attachToWindow() {
        // Once a target handle is found, later calls return true at once without another lookup.
        if (this.targetHwnd != null) return true;
        
        // A null title skips the lookup, and the method returns false.
        this.targetHwnd = (this.windowTitle != null && User32.INSTANCE != null) ? User32.INSTANCE.FindWindow(null, this.windowTitle) : null;
        
        if (this.targetHwnd != null) {
            this.embeddedHwnd = new WinDef.HWND();

            try {
                // A failure here is only printed; the method still goes on and returns true.
                embeddedHwnd.setPointer(Native.getComponentPointer(this));
            } catch (IllegalStateException ise) { 
                System.out.println("illegalStateException = " + ise);
            }

            // --- make sure the native window object has been created --------------------------------------
            if (embeddedHwnd != null) {

                // The parent handle is looked up once and reused on later attaches.
                if (this.parentHwnd == null) {
                    this.parentHwnd = User32Library.INSTANCE.findWindowHandle();
                    User32Library.INSTANCE.getLastError();
                }

                User32Library.INSTANCE.isForeground();
                User32Library.INSTANCE.isForeground();
                return true;
            }
        }
        
        return false;
    }

    /**
     * receive events that the embed canvas has been resized
     */    
    @Override
    public void componentResized(ComponentEvent ce) {
        
        // Resizes are handled only after a successful attach.
        if (this.embeddedHwnd != null && this.targetHwnd != null) {
            User32Library.INSTANCE.isForeground();
        }
        
    }

    @Override
    public void componentMoved(ComponentEvent evt) {
    }

    @Override
    public void componentShown(ComponentEvent evt) {
    }

    @Override
    public void componentHidden(ComponentEvent evt) {
    }

}
