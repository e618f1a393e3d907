package solvato;

import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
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

	/** Tells the listener every click, as STATE_CLICKED. */
	public void addButtonListener(ButtonModeListener listener) {
		addActionListener(e -> listener.buttonModeChanged(null, ButtonState.STATE_CLICKED));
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
	 * Presses (true) or releases (false) the button as a held controller key does; the release
	 * clicks it.
	 */
	public void doClick(boolean pressed) {
		press(this, pressed);
	}

	/** doClick(boolean) of any button; the toggle buttons share it. */
	static void press(AbstractButton button, boolean pressed) {
		button.getModel().setArmed(true);
		button.getModel().setPressed(pressed);
		if (!pressed) {
			button.getModel().setArmed(false);
		}
	}

	/**
	 * Sets the selection; with <code>silent</code> the item listeners are not told.
	 */
	public void setSelected(boolean selected, boolean silent) {
		select(this, selected, silent);
	}

	/** setSelected(boolean, boolean) of any button; the toggle buttons and check boxes share it. */
	static void select(AbstractButton button, boolean selected, boolean silent) {
		if (!silent) {
			button.setSelected(selected);
			return;
		}
		ItemListener[] listeners = button.getItemListeners();
		for (ItemListener listener : listeners) {
			button.removeItemListener(listener);
		}
		button.setSelected(selected);
		for (ItemListener listener : listeners) {
			button.addItemListener(listener);
		}
	}
}
