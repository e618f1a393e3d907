/*
 * Passed to stopAsync; running it, on any thread, only queues DeactivatedUiUpdate on the Swing
 * event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

final class DeactivatingTask implements Runnable {
	
	final RemoteControlPanel owner;

	DeactivatingTask(final RemoteControlPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		SwingUtilities.invokeLater(new DeactivatedUiUpdate(this));
	}
}
