/*
 * Wired to the file archive's remove button; each action removes the rows currently selected in
 * the host table.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenArchiveAction implements ActionListener {

    private QuickSearchPanel owner;

    OpenArchiveAction(QuickSearchPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.host.getTable().removeSelected();
    }

}
