/*
 * Reports fader 1's position to remote clients on every slider change, mapping the slider value
 * onto a pitch value centred on 5000, on channel 1.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Notify remote clients of the new value of fader 1
 */
final class VolumeSliderListener implements ChangeListener {
	private PitchSlider slider;
	private RemoteControlEndpoint owner;

	VolumeSliderListener(RemoteControlEndpoint remoteControlEndpoint,
			PitchSlider slider1) {
		owner = remoteControlEndpoint;
		slider = slider1;
	}

	@Override
	public final void stateChanged(ChangeEvent e) {
        // The double cast avoids integer division. Example: value -25 of maximum 100 gives
        // -0.25*5000+5000 = 3750.
        int pitch = (int) ((double) slider.getValue() / slider.getMaximum() * 5000.0 + 5000.0);
		RemoteControlEndpoint.notifySpeedChanged(owner, 1, pitch);
	}
}
