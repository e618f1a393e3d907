/*
 * Calls reload on the owning mixer panel on each click, the same call ReloadAction makes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadListener implements ActionListener {

    private MixerPanel owner;

    ReloadListener(MixerPanel parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.reload();
    }
}
