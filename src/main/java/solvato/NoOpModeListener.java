package solvato;

/**
 * a listener that ignores button mode changes
 */
final class NoOpModeListener implements ButtonModeListener {
	NoOpModeListener(RemoteControlEndpoint remoteControlEndpoint) {
	}

	@Override
	public final void buttonModeChanged(ObservableButton2 button,
			ButtonState mode) {
	}
}
