package solvato;

import javax.swing.JCheckBox;

/**
 * Check box for an on/off flag of the main panel.
 */
public class FlagCheckBox extends JCheckBox {

	public FlagCheckBox() {
		super();
	}

	public FlagCheckBox(String text) {
		super(text);
	}
}
