package solvato;

/**
 * Button of the MIDI console panel's segmented button row.
 */
public abstract class ConsolePanelButton extends GroupRadioButton {

	public ConsolePanelButton(String text) {
		super(text);
	}
}
