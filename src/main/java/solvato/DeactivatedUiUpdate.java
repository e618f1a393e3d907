/*
 * Runs on the event thread after stopping. It re-enables and deselects the toggle, ends its busy
 * display, records STATE_DEACTIVATED and blanks the IP and port labels.
 */
package solvato;

final class DeactivatedUiUpdate implements Runnable {
	private DeactivatingTask task;

	DeactivatedUiUpdate(final DeactivatingTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		final RemoteControlPanel owner = task.owner;
		
		owner.enableButton.setEnabled(true);
		
		owner.enableButton.setText(RemoteControlState.STATE_DEACTIVATED.getLabel());
		
		owner.enableButton.setSelected(false);
		
		owner.enableButton.setBusy(false);

		owner.state = RemoteControlState.STATE_DEACTIVATED;
		
		owner.ipLabel.setText("");
		owner.portLabel.setText("");
	}
}
