/* Stand-in for the Windows look and feel class, which Linux and macOS JDKs lack; it lets instanceof checks run. It is never installed. */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
}
