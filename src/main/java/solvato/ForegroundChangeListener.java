package solvato;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Paints an image button's text in its new foreground color.
 */
final class ForegroundChangeListener implements PropertyChangeListener {

	private final ImageButtonUI ui;

	ForegroundChangeListener(ImageButtonUI ui) {
		this.ui = ui;
	}

	public final void propertyChange(PropertyChangeEvent e) {
		ui.getTextPainter().setFillPaint((Color) e.getNewValue());
	}
}
