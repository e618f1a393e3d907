/*
 * Records whether a press on the reset button used the right mouse button, and fires the button's
 * click itself for right-button presses.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PitchResetMouseAdapter extends MouseAdapter {
    private PitchResetButton button;

    PitchResetMouseAdapter(PitchResetButton pitchResetButton) {
        this.button = pitchResetButton;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            button.rightClicked = true;
            // A Swing button is not armed by a right-button press, so the click is fired here.
            // doClick(0) runs the action without a visible press delay.
            button.doClick(0);
        } else {
            button.rightClicked = false;
        }
    }
}
