package solvato;

import java.awt.Cursor;

import javax.swing.JToggleButton;

/**
 * On/off button that can show that the action it started is still running.
 */
public class StyledCheckBox extends JToggleButton {

	public StyledCheckBox(String text) {
		super(text);
	}

	/** Shows the wait cursor over the button while busy. */
	public void setBusy(boolean busy) {
		setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
	}

	public void setWorking(boolean working) {
		setBusy(working);
	}
}
