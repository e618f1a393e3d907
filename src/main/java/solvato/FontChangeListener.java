package solvato;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Paints an image button's text in its new font.
 */
final class FontChangeListener implements PropertyChangeListener {

	private final ImageButtonUI ui;

	FontChangeListener(ImageButtonUI ui) {
		this.ui = ui;
	}

	public final void propertyChange(PropertyChangeEvent e) {
		ui.getTextPainter().setFont((Font) e.getNewValue());
	}
}
