/*
 * A console panel button whose updateUI marks it as the last segment of a segmented group through
 * a client property.
 */
package solvato;

final class LastSegmentButton extends ConsolePanelButton {

	LastSegmentButton(final MidiConsolePanel midiConsolePanel, final String string) {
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
		// Set after super.updateUI so the property is in place once the look and feel is
		// installed.
		putClientProperty("JButton.segmentPosition", "last");
	}
}
