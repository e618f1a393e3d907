/* Stand-in for Quaqua's JSheet (ch.randelshofer.quaqua), which no registry serves: shows the message in a plain dialog instead of a Mac sheet. */
package ch.randelshofer.quaqua;

import java.awt.Component;
import javax.swing.JOptionPane;

public final class JSheet {
    private JSheet() { }
    public static void showMessageSheet(Component parent, Object message, int messageType) {
        JOptionPane.showMessageDialog(parent, message, null, messageType);
    }
}
