package solvato;

import javax.swing.JToggleButton;

/**
 * Entry of a settings page's sub-navigation; the key names the card it shows.
 */
public class NavButton extends JToggleButton {

	private final String key;

	public NavButton(String key, String text) {
		super(text);
		this.key = key;
		setFocusable(false);
	}

	public String getKey() {
		return key;
	}
}
