package solvato;

/**
 * a listener that ignores button mode changes
 */
final class NoOpModeListenerAlt implements ButtonModeListener {
	NoOpModeListenerAlt(RemoteControlEndpoint remoteControlEndpoint) {
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice button,
			ButtonState mode) {
	}
}
