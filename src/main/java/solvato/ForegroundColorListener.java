/*
 * Copies a newly set foreground Color onto the chooser's label. The event's new value must be a
 * non-null Color, because it is cast and then has equals called on it.
 */
package solvato;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ForegroundColorListener implements PropertyChangeListener {
	
	private ColorChooser chooser;

	ForegroundColorListener(ColorChooser chooser) {
		this.chooser = chooser;
	}

	public final void propertyChange(PropertyChangeEvent e) {
		Color newColor = (Color) e.getNewValue();
		if (!newColor.equals(this.chooser.defaultColor))
		{
			this.chooser.label.setForeground(newColor);
		}
		else
		{
			this.chooser.label.setForeground(newColor);
		}
	}
	
}
