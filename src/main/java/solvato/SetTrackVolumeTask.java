package solvato;

/**
 * Set the pitch slider of the player panel from the given value
 */
final class SetTrackVolumeTask implements Runnable {
	private SoundPlayerPanel target;
	private int volume;

	SetTrackVolumeTask(RemoteControlEndpoint remoteControlEndpoint,
			SoundPlayerPanel target1, int volume1) {
		target = target1;
		volume = volume1;
	}

	@Override
	public final void run() {
		target.getPitchSlider().setPitchFromFraction(volume);
	}
}
