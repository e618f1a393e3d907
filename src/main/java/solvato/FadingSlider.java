package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Length of the automatic crossfades, 1 to 30 seconds; it starts at the stored fading duration.
 */
public final class FadingSlider extends JSlider implements ChangeListener, PlayerDevice {

	public FadingSlider(boolean dual) {
		super(HORIZONTAL, 1, 30, (int) Math.round(SystemPreferences.getInstance().mixer_getFadingDurationDouble()));
		setOpaque(false);
		setFocusable(false);
		setName(dual ? "fadingDuration_dual" : "fadingDuration");
		addChangeListener(this);
		if (!dual) {
			// Only the mixer's slider registers with DeviceRegistry, as with its AutoMix button.
			DeviceRegistry.getInstance().register(this);
		}
	}

	@Override
	public String getDisplayName() {
		return ControlId.MIXER_FADER_FADINGDURATION.getQualifiedId();
	}

	@Override
	public String getDeviceName() {
		return ControlId.MIXER_FADER_FADINGDURATION.getId();
	}

	@Override
	public int getPlayerID() {
		return -1;
	}

	/** Sets the duration in seconds. */
	public void setSliderValue(double seconds) {
		setValue((int) Math.round(seconds));
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		Crossfader.getInstance().setFadingDuration(getValue());
	}
}
