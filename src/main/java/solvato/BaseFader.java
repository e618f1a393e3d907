package solvato;

import javax.swing.BoundedRangeModel;
import javax.swing.JSlider;

/**
 * A fader of the mixer. MIDI controllers set it with values of 0 to 127, key bindings move it by
 * steps, and it returns to the value it started with on reset.
 */
public class BaseFader extends JSlider {

	private final int defaultValue;

	public BaseFader(int min, int max, int value) {
		super(VERTICAL, min, max, value);
		this.defaultValue = value;
		setOpaque(false);
		setFocusable(false);
	}

	public BaseFader(BoundedRangeModel model) {
		super(model);
		setOrientation(VERTICAL);
		this.defaultValue = model.getValue();
		setOpaque(false);
		setFocusable(false);
	}

	/** Sets the fader from a MIDI value of 0 to 127. */
	public void setFromMidi(int midiValue) {
		int clamped = Math.max(0, Math.min(127, midiValue));
		setValue(getMinimum() + (int) Math.round((double) clamped * (getMaximum() - getMinimum()) / 127.0));
	}

	public void resetToDefault() {
		setValue(defaultValue);
	}

	public void adjust(int delta) {
		setValue(getValue() + delta);
	}

	/** Sets the fader to the offset from its middle. */
	public void setSignedValue(int offset) {
		setValue((getMinimum() + getMaximum()) / 2 + offset);
	}

	public void setSliderValue(int value, boolean adjusting) {
		setValue(value, adjusting);
	}

	/** Sets the value; adjusting marks it as a move still in progress. */
	public void setValue(int value, boolean adjusting) {
		setValueIsAdjusting(adjusting);
		setValue(value);
	}
}
