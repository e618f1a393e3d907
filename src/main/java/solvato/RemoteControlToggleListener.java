/*
 * Handles clicks on the remote control toggle according to the panel's shared state. From
 * DEACTIVATED it saves settings, disables the button and calls startAsync. From ACTIVATED it calls
 * stopAsync. The final state is set later by the task's UI update. In ACTIVATING or DEACTIVATING,
 * a click only marks the button busy.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoteControlToggleListener implements ActionListener {
	
	private RemoteControlPanel owner;
	
	RemoteControlToggleListener(final RemoteControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		owner.enableButton.setBusy(true);
		
		if (owner.state == RemoteControlState.STATE_DEACTIVATED) {
			
			owner.enableButton.setText(RemoteControlState.STATE_ACTIVATING.getLabel());
			
			// The state changes before the service call, so a second click during startup matches
			// neither branch.
			owner.state = RemoteControlState.STATE_ACTIVATING;
			owner.saveSettings();
			
			owner.enableButton.setEnabled(false);
			
			final ActivatingTask task = new ActivatingTask(owner);
			
			RemoteControlService.getInstance().startAsync(task);
			
			return;
		}

		if (owner.state == RemoteControlState.STATE_ACTIVATED) {
			
			owner.enableButton.setText(RemoteControlState.STATE_DEACTIVATING.getLabel());
			
			owner.state = RemoteControlState.STATE_DEACTIVATING;

			final DeactivatingTask task = new DeactivatingTask(owner);
			
			RemoteControlService.getInstance().stopAsync(task);
			
			owner.enableButton.setEnabled(true);
		}
	}
}
