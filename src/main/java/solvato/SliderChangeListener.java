/*
 * On each change, passes the owner's speedSlider value to setSpeed. It reads the slider directly
 * instead of the event's source.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SliderChangeListener implements ChangeListener {

	private MidiRecorderPanel owner;

	SliderChangeListener(MidiRecorderPanel view) {
		this.owner = view;
	}

	public final void stateChanged(ChangeEvent e) {
		this.owner.setSpeed(this.owner.speedSlider.getValue());
	}
}
