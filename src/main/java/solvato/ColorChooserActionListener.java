/*
 * Passes any action event, such as a click, to the owning ColorChooser, which then runs
 * chooseColor.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorChooserActionListener implements ActionListener {
	
	private ColorChooser chooser;

	ColorChooserActionListener(ColorChooser chooser) {
		this.chooser = chooser;
	}

	public final void actionPerformed(ActionEvent e) {
		this.chooser.chooseColor();
	}
	
}
