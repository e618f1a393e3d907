/*
 * Copies the logo panel's show checkbox state into the preferences on each item event, reading the
 * box itself rather than the event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LogoShowListener implements ItemListener {

    private LogoPanel owner;

    LogoShowListener(final LogoPanel aThis) {
        this.owner = aThis;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        owner.preferences.setShowLogo(owner.showLogoBox.isSelected());
    }
}
