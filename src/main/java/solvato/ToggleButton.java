package solvato;

/**
 * The cue button's partner: a toggle that the cue button switches off when it cues.
 */
public final class ToggleButton extends IconToggleButton {

	public ToggleButton() {
		super();
		setFocusable(false);
	}

	public void deactivate() {
		setSelected(false);
	}
}
