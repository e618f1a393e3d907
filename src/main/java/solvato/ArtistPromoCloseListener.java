/*
 * A window-closing listener for the promo frame that takes no action, so closing is left to the
 * frame's own close operation.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ArtistPromoCloseListener extends WindowAdapter {
    ArtistPromoCloseListener(ArtistPromoFrame artistPromoFrame) {
    }

    @Override
    public final void windowClosing(WindowEvent e) {
    }
}
