package solvato;

import javax.swing.JToggleButton;

/**
 * Entry of the setup dialog's main navigation; its name is the page it opens.
 */
public class NavButton2 extends JToggleButton {

	public NavButton2(String text, String name) {
		super(text);
		setName(name);
		setFocusable(false);
		setVerticalTextPosition(BOTTOM);
		setHorizontalTextPosition(CENTER);
	}
}
