/*
 * A console panel button whose updateUI sets the first-segment client property both before and
 * after the look and feel reinstalls.
 */
package solvato;

final class FirstSegmentButton extends ConsolePanelButton {

	FirstSegmentButton(final MidiConsolePanel panel, final String label) {
		super(label);
	}

	@Override
	public final void updateUI() {
		putClientProperty("JButton.segmentPosition", "first");
		super.updateUI();
		putClientProperty("JButton.segmentPosition", "first");
	}
}
