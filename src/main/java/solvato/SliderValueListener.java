package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * to listen to the crossfader position changes and notify remote clients when the position was changes
 */
final class SliderValueListener implements ChangeListener {
	private Crossfader slider;
	private RemoteControlEndpoint owner;

	SliderValueListener(RemoteControlEndpoint remoteControlEndpoint,
			Crossfader slider1) {
		owner = remoteControlEndpoint;
		slider = slider1;
	}

	@Override
	public final void stateChanged(ChangeEvent e) {
		RemoteControlEndpoint.notifyCrossfaderChanged(owner, slider.getValue());
	}
}
