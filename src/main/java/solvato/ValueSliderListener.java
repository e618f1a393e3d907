/*
 * On every change event, reads the slider device's current value and reports it to remote clients
 * through notifySamplerVolume, without scaling.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Notify the remote clients that the overall volume changed
 */
final class ValueSliderListener implements ChangeListener {
	private SliderDevice slider;
	private RemoteControlEndpoint owner;

	ValueSliderListener(RemoteControlEndpoint remoteControlEndpoint,
			SliderDevice slider1) {
		owner = remoteControlEndpoint;
		slider = slider1;
	}

	@Override
	public final void stateChanged(ChangeEvent e) {
		RemoteControlEndpoint.notifySamplerVolume(owner, slider.getValue());
	}
}
