/*
 * Turns the selected corner toggle in LogoPanel into an alignment code stored in the video-mix
 * preferences. Top-left gives 8, top-right 2 and bottom-left 6; any other state, including no
 * button selected, gives 4.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LogoAlignmentListener implements ActionListener {

    private LogoPanel owner;

    LogoAlignmentListener(final LogoPanel aThis) {
        this.owner = aThis;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (owner.topLeftButton.isSelected()) {
            owner.preferences.setLogoAlignment(8);
        } else if (owner.topRightButton.isSelected()) {
            owner.preferences.setLogoAlignment(2);
        } else if (owner.bottomLeftButton.isSelected()) {
            owner.preferences.setLogoAlignment(6);
        } else {
            owner.preferences.setLogoAlignment(4);
        }
    }
}
