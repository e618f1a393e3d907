/*
 * A ChoiceBox that requests the small size variant through a client property each time updateUI
 * runs.
 */
package solvato;

import java.util.Vector;

final class SmallComboBox extends ChoiceBox {

	SmallComboBox(final MidiConsolePanel panel, final Vector items) {
		super(items);
	}

	@Override
	public final void updateUI() {
		super.updateUI();
		putClientProperty("JComponent.sizeVariant", "small");
	}
}
