package solvato;

import javax.swing.JCheckBox;

/**
 * Check box of the user interface.
 */
public class CheckBox extends JCheckBox {

	public CheckBox() {
		super();
	}

	public CheckBox(String text) {
		super(text);
	}

	public CheckBox(String text, boolean selected) {
		super(text, selected);
	}

	/**
	 * Sets the selection; with <code>silent</code> the item listeners are not told.
	 */
	public void setSelected(boolean selected, boolean silent) {
		Button.select(this, selected, silent);
	}
}
