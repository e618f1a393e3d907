/* Stand-in for the Windows look and feel's combo box UI, which Linux and macOS JDKs lack: the basic UI. */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI {
}
