package solvato;

/**
 * to be attached to SampleSlot buttons and informing the remote clients about its changes
 */
final class ButtonStateListener implements ButtonModeListener {
	private SampleSlot target;
	private RemoteControlEndpoint owner;

	ButtonStateListener(RemoteControlEndpoint remoteControlEndpoint,
			SampleSlot target2) {
		owner = remoteControlEndpoint;
		target = target2;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice button,
			ButtonState state) {
		RemoteControlEndpoint.notifySamplerButtonChanged(owner, target.getSlotNr() + 1, state.equals(ButtonState.STATE_ON));
	}
}
