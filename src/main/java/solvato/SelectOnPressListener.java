package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Selects the button when it is pressed.
 */
final class SelectOnPressListener extends MouseAdapter {

    private CuePlayButton button;


    SelectOnPressListener(CuePlayButton button) {
        super();
        this.button = button;
    }


    @Override
    public final void mousePressed(MouseEvent me) {
        // Press only ever selects; nothing here deselects. Press and release are both consumed.
        me.consume();
        this.button.setSelected(true);
    }


    @Override
    public final void mouseReleased(MouseEvent me) {
        me.consume();
    }
}
