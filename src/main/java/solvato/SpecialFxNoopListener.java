/*
 * Listener attached to the special FX menu button whose click handler does nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpecialFxNoopListener implements ActionListener {

    SpecialFxNoopListener(SpecialFxWidget parent) {
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // no action
    }
}
