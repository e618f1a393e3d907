/*
 * Calls updateRecording on the owning MidiRecorderPanel on every item state change, whether
 * selecting or deselecting.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RefreshItemListener implements ItemListener {

	private MidiRecorderPanel owner;

	RefreshItemListener(MidiRecorderPanel view) {
		this.owner = view;
	}

	public final void itemStateChanged(ItemEvent e) {
		this.owner.updateRecording();
	}
}
