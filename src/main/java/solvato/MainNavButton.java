package solvato;

import javax.swing.JToggleButton;

/**
 * Entry of the setup dialog's main navigation; its name is the page it opens.
 */
public class MainNavButton extends JToggleButton {

	public MainNavButton(String text, String name) {
		super(text);
		setName(name);
		setFocusable(false);
		setVerticalTextPosition(BOTTOM);
		setHorizontalTextPosition(CENTER);
	}
}
