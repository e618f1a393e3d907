/*
 * Runs once when LogoFileListener's timer expires: it clears the stored logo file and has the
 * panel reload, which shows the default logo again.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LogoResetTimerListener implements ActionListener {

    private LogoFileListener owner;

    LogoResetTimerListener(final LogoFileListener aThis) {
        this.owner = aThis;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.owner.preferences.setLogoFile(null);
        owner.owner.refresh();
    }
}
