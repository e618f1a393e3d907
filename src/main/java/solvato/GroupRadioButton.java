package solvato;

import javax.swing.JToggleButton;

/**
 * Button of a button group (one of several choices) in the MIDI console panels.
 */
public class GroupRadioButton extends JToggleButton {

	public GroupRadioButton(String text) {
		super(text);
		setOpaque(false);
		setFocusable(false);
	}
}
