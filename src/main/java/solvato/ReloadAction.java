/*
 * Swing action that calls reload on the owning mixer panel when fired, the same call
 * ReloadListener makes.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ReloadAction extends AbstractAction {

    private MixerPanel owner;

    ReloadAction(MixerPanel parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.reload();
    }
}
