/* Stand-in for MRJAdapter (net.roydesign), which no registry serves: Mac "open document" events never arrive elsewhere, so the listener is kept and never called. */
package net.roydesign.mac;

import java.awt.event.ActionListener;

public final class MRJAdapter {
    private MRJAdapter() { }
    public static void addOpenDocumentListener(ActionListener listener) { }
}
