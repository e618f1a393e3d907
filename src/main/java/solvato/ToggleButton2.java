package solvato;

/**
 * Shows the play state of a deck in skins that draw play and pause on a second button: selected
 * while playing or paused, enabled while playing.
 */
public final class ToggleButton2 extends IconToggleButton {

	public ToggleButton2() {
		super();
		setFocusable(false);
	}

	/** Back to the stopped look. */
	public void reset() {
		setSelected(false);
		setEnabled(true);
	}

	public void toggle() {
		setSelected(!isSelected());
	}
}
