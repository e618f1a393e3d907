/*
 * Holds a console mode number together with the label that a combo box shows through toString.
 */
package solvato;

final class ConsoleModeItem {

	private String label;

	public int mode;

	public ConsoleModeItem(final MidiConsolePanel settingsPanel, final String label, final int mode) {
		this.label = label;
		this.mode = mode;
	}

	@Override
	public final String toString() {
		return this.label;
	}
}
