package solvato;

/**
 * Shows the play state of a deck in skins that draw play and pause on a second button: selected
 * while playing or paused, enabled while playing.
 */
public final class PlayStateToggleButton extends IconToggleButton {

	public PlayStateToggleButton() {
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
