package solvato;

import javax.swing.JSlider;

/**
 * A slider that is registered in the DeviceRegistry under its device name, so remote and MIDI
 * control can find it.
 */
public class SliderDevice extends JSlider implements PlayerDevice {
	private final String deviceName;
	private final String displayName;
	private final int playerId;

	public SliderDevice(ControlId controlId, int playerId, int min, int max, int value) {
		super(min, max, value);
		this.deviceName = controlId.getId();
		this.displayName = controlId.getQualifiedId();
		this.playerId = playerId;
		DeviceRegistry.getInstance().register(this);
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public String getDeviceName() {
		return deviceName;
	}

	@Override
	public int getPlayerID() {
		return playerId;
	}
}
