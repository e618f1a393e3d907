package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Selects the button when it is pressed and deselects it when it is released.
 */
final class SelectOnPressListener extends MouseAdapter {

    private CuePlayButton button;


    SelectOnPressListener(CuePlayButton button) {
        super();
        this.button = button;
    }


    @Override
    public final void mousePressed(MouseEvent me) {
        // Press selects and release deselects, so that the button starts and stops cue play. Both are consumed.
        me.consume();
        this.button.setSelected(true);
    }


    @Override
    public final void mouseReleased(MouseEvent me) {
        me.consume();
        // disarmed, the button UI's release (before or after this one) does not toggle it back on
        this.button.getModel().setArmed(false);
        this.button.setSelected(false);
    }
}
