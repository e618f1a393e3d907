/*
 * When the promo window is closing, closes its embedded browser so the browser is shut down along
 * with the window.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PromoBrowserCloseListener extends WindowAdapter {
    private PromoBrowserFrame owner;

    PromoBrowserCloseListener(PromoBrowserFrame promoBrowserFrame) {
        owner = promoBrowserFrame;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        owner.browser.close();
    }
}
