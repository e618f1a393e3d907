/*
 * Tells the owning user-management panel to run its zone action for the current playlist each time
 * the bound action fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZoneActionListener implements ActionListener {

    private UserManagementPanel owner;

    ZoneActionListener(UserManagementPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.zoneActionCurrentPlaylist();
    }
}
