package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the arrow of an item button once the mouse is over it. It stays shown when the mouse
 * leaves the button (setArrowVisible always shows it), so the mouse can move onto it.
 */
final class ButtonMouseListener extends MouseAdapter {

	private final IconTextButton button;

	ButtonMouseListener(IconTextButton button) {
		this.button = button;
	}

	public final void mouseEntered(MouseEvent e) {
		button.setArrowVisible(true);
	}

	public final void mouseExited(MouseEvent e) {
		button.setArrowVisible(false);
	}
}
