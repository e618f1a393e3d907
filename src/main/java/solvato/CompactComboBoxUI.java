package solvato;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * Windows combo box UI without a border and with adjusted insets.
 */
public final class CompactComboBoxUI extends WindowsComboBoxUI {
  public final Dimension getPreferredSize(JComponent c) {
    Dimension d = super.getPreferredSize(c);
    // Two pixels taller than the Windows default. Example: 20 becomes 22.
    d.height += 2;
    return d;
  }


  protected final Insets getInsets() {
    Insets insets = super.getInsets();

    // Top, bottom and left insets are fixed values. The right inset keeps the Windows value.
    insets.top = 1;
    insets.bottom = 0;

    // leave some space left of the text
    insets.left = 2;

    return insets;
  }


  protected final void installDefaults() {
    super.installDefaults();
    // Set after the defaults are installed, so the border installed there is replaced.
    comboBox.setBorder(null);
  }
}
