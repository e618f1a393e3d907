/*
 * Sets the chooser's button colors after a color change.
 */
package solvato;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class UnclickedColorListener implements PropertyChangeListener {
	
	private ColorChooser chooser;

	UnclickedColorListener(ColorChooser chooser) {
		this.chooser = chooser;
	}

	public final void propertyChange(PropertyChangeEvent e) {
		Color newColor = (Color) e.getNewValue();
		// The new value must be a non-null Color. If it equals defaultColor, both clicked and
		// unclicked colors become defaultButtonColor; otherwise both become customButtonColor, so
		// the button shows whether a custom color is chosen.
		if (newColor.equals(this.chooser.defaultColor)) {
			this.chooser.colorButton.setUnclickedColor(this.chooser.defaultButtonColor);
			this.chooser.colorButton.setClickedColor(this.chooser.defaultButtonColor);
		} else {
			this.chooser.colorButton.setUnclickedColor(this.chooser.customButtonColor);
			this.chooser.colorButton.setClickedColor(this.chooser.customButtonColor);
		}
	}
	
}
