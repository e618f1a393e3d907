/*
 * Forwards every button mode change, with the button and its new mode, to the endpoint's static
 * notifyButtonStateChanged, passing the stored endpoint along.
 */
package solvato;

/**
 * forwards button mode changes to the remote clients
 */
final class ModeChangeListener implements ButtonModeListener {
	private RemoteControlEndpoint owner;

	ModeChangeListener(RemoteControlEndpoint remoteControlEndpoint) {
		owner = remoteControlEndpoint;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice button,
			ButtonState mode) {
		RemoteControlEndpoint.notifyButtonStateChanged(owner, button, mode);
	}
}
