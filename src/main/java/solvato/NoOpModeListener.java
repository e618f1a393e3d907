package solvato;

/**
 * a listener that ignores button mode changes
 */
final class NoOpModeListener implements ButtonModeListener {
	NoOpModeListener(RemoteControlEndpoint remoteControlEndpoint) {
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice button,
			ButtonState mode) {
	}
}
