package solvato;

import javax.swing.JPasswordField;

/**
 * The password field of the login panels (remote control, item list), whose text can be cleared
 * and selected as a whole.
 */
public final class SearchTextField extends JPasswordField {

	public SearchTextField() {
		super();
	}
}
