/*
 * Forwards each click to the owning mixer panel's toggle method; the listener keeps no state of
 * its own.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener implements ActionListener {

    private MixerPanel owner;

    ToggleListener(MixerPanel parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.toggle();
    }
}
