package solvato;

/**
 * Set the volume slider of the mixer widget
 */
final class SetOaValueTask implements Runnable {
	private int value;

	SetOaValueTask(RemoteControlEndpoint remoteControlEndpoint, int value2) {
		value = value2;
	}

	@Override
	public final void run() {
		WidgetRegistry registry=WidgetRegistry.getInstance();
		registry.mixerWidget.getSamplePlayer().getVolumeSlider().setValue(value);
	}
}
