/*
 * Calls startPlayback on the owning MidiRecorderPanel on every item state change, whether
 * selecting or deselecting.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ResetItemListener implements ItemListener {

	private MidiRecorderPanel owner;

	ResetItemListener(MidiRecorderPanel view) {
		this.owner = view;
	}

	public final void itemStateChanged(ItemEvent e) {
		this.owner.startPlayback();
	}
}
