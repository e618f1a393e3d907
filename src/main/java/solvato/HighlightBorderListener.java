package solvato;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Shows the highlight of a border while its window has the focus.
 */
final class HighlightBorderListener implements WindowFocusListener {

	private final HighlightBorder border;

	HighlightBorderListener(HighlightBorder border) {
		this.border = border;
	}

	public final void windowGainedFocus(WindowEvent e) {
		border.setActive(true);
	}

	public final void windowLostFocus(WindowEvent e) {
		border.setActive(false);
	}
}
