/*
 * A MIDI radio button that asks the look and feel for its small size variant through a client
 * property each time updateUI runs.
 */
package solvato;

final class SmallToggleButton extends MidiRadioButton {

	SmallToggleButton(final MidiConsolePanel midiConsolePanel, final String string) {
		super(string);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JComponent#updateUI()
	 */
	@Override
	public final void updateUI() {
		super.updateUI();
		putClientProperty("JComponent.sizeVariant", "small");
	}
}
