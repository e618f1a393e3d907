package solvato;

import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Push button of the user interface.
 */
public class Button extends JButton {

	public Button() {
		super();
	}

	public Button(String text) {
		super(text);
	}

	public Button(Action action) {
		super(action);
	}

	public Button(Icon icon) {
		super(icon);
	}

	public Button(String text, Icon icon) {
		super(text, icon);
	}

	/**
	 * Makes the button show its icons only, without border, focus ring or background.
	 */
	public void setIsSkinnedButton() {
		setBorderPainted(false);
		setFocusPainted(false);
		setContentAreaFilled(false);
		setOpaque(false);
	}

	/**
	 * Sets the selection; with <code>silent</code> the item listeners are not told.
	 */
	public void setSelected(boolean selected, boolean silent) {
		if (!silent) {
			setSelected(selected);
			return;
		}
		ItemListener[] listeners = getItemListeners();
		for (ItemListener listener : listeners) {
			removeItemListener(listener);
		}
		setSelected(selected);
		for (ItemListener listener : listeners) {
			addItemListener(listener);
		}
	}
}
