/*
 * Calls setPostions(true) on the owning mixer panel whenever its control fires; the listener holds
 * no other state.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetFlagListener implements ActionListener {

    private MixerPanel owner;

    SetFlagListener(MixerPanel parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.setPostions(true);
    }
}
