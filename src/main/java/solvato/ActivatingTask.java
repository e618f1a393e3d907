/*
 * Passed to startAsync; running it, on any thread, only queues ActivatedUiUpdate on the Swing
 * event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

final class ActivatingTask implements Runnable {
	final RemoteControlPanel owner;

	ActivatingTask(final RemoteControlPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		SwingUtilities.invokeLater(new ActivatedUiUpdate(this));
	}
}
