/*
 * On click, sets the owning mixer panel's position slider back to zero; the slider field is read
 * anew each time.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetPositionListener implements ActionListener {

    private MixerPanel owner;

    ResetPositionListener(MixerPanel parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.positionSlider.setValue(0);
    }
}
