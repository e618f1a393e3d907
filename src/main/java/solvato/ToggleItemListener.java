/*
 * When the item becomes selected, starts the owner's memory timer with the spinner's current
 * value. Any other state change stops the timer.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ToggleItemListener implements ItemListener {

	private NumberSpinner source;
	private MidiRecorderPanel owner;


	ToggleItemListener(MidiRecorderPanel owner, NumberSpinner source) {
		this.owner = owner;
		this.source = source;
	}

	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.startMemoryTimer(source.getSelection().intValue());
		} else {
			owner.stopMemoryTimer();
		}
	}
}
