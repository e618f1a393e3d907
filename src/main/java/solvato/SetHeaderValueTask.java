package solvato;

/**
 * set the value of the main panel's header slider
 */
final class SetHeaderValueTask implements Runnable {
	private int value;

	SetHeaderValueTask(RemoteControlEndpoint remoteControlEndpoint, int value2) {
		value = value2;
	}

	@Override
	public final void run() {
		MixerContext.getInstance().getMainPanel().getHeaderSlider().setValue(value);
	}
}
