package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on an item button's arrow clicks the button: it logs the item's user in.
 */
final class ArrowClickListener implements ActionListener {

	private final IconTextButton button;

	ArrowClickListener(IconTextButton button, ItemList list) {
		this.button = button;
	}

	public final void actionPerformed(ActionEvent e) {
		button.doClick();
	}
}
