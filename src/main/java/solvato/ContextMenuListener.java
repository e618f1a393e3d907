/*
 * Opens the user menu popup for the owning panel, placed at the component held by that panel's
 * menu anchor, each time the bound action fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;


final class ContextMenuListener implements ActionListener {

    private UserManagementPanel owner;

    ContextMenuListener(UserManagementPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        UserMenuPopup.getInstance(owner).showAt(owner.menuAnchor.getComponent());
    }
}
