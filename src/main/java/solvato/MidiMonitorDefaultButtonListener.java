/*
 * When the monitor panel is added to a shown hierarchy, its Send button becomes the root pane's
 * default button, so pressing Enter presses Send.
 */
package solvato;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

final class MidiMonitorDefaultButtonListener implements AncestorListener {

	private MidiMonitorPanel panel;

	MidiMonitorDefaultButtonListener(final MidiMonitorPanel p) {
		this.panel = p;
	}

	@Override
	public final void ancestorAdded(final AncestorEvent event) {
		panel.getRootPane().setDefaultButton(panel.sendButton);
	}

	@Override
	public final void ancestorRemoved(final AncestorEvent event) {
	}

	@Override
	public final void ancestorMoved(final AncestorEvent event) {
	}

}
