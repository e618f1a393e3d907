/*
 * Runs on the Swing event thread, queued by ActivatingTask, to show the remote control panel as
 * active. It re-enables, relabels and selects the toggle and ends its busy display. It then shows
 * the service port and this host's address, and records STATE_ACTIVATED.
 */
package solvato;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;

final class ActivatedUiUpdate implements Runnable {
	private ActivatingTask task;

	ActivatedUiUpdate(final ActivatingTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		final RemoteControlPanel owner = task.owner;
		
		owner.enableButton.setEnabled(true);
		
		owner.enableButton.setText(RemoteControlState.STATE_ACTIVATED.getLabel());
		
		owner.enableButton.setSelected(true);
		
		owner.enableButton.setBusy(false);
		
		owner.portLabel.setText(String.valueOf(RemoteControlService.port));
		
		try {
			// If the local host cannot be resolved, a warning is logged and the IP label keeps its
			// old text, but the state below still becomes activated.
			owner.ipLabel.setText(InetAddress.getLocalHost().getHostAddress());
		} catch (final UnknownHostException exception) {
			owner.logger.log(Level.WARNING, "", exception);
		}
		
		owner.state = RemoteControlState.STATE_ACTIVATED;
	}
}
