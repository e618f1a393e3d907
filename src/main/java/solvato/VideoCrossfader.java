/*
 * Video crossfader slider with values 0 to 200, skinned from the crossfader skin entry and
 * registered with the device registry. Each value change is converted to a 0 to 1 fade level and
 * sent to the mixer, but only while the slider is visible. getNormalizedValue and
 * setNormalizedValue convert between slider units and the 0 to 1 range. The slider listens to its
 * own change events.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Crossfader component (slider with crossfader skin information).
 */
public final class VideoCrossfader extends SliderBase implements ChangeListener
{
	/**
	 * Constructor.
	 */
	public VideoCrossfader()
	{
		super(null);
		this.setMinimum(0);
		this.setMaximum(200);
		this.setValue(0);
		// With a maximum of 200, major ticks fall every 20 units and minor ticks every 2.
		this.setMajorTickSpacing(this.getMaximum() / 10);
		this.setMinorTickSpacing(this.getMaximum() / 100);
		this.setOpaque(false);
		this.setPaintTrack(false);
		// The fader is shown only while the crossfader is unlocked. This check runs only at
		// construction.
		this.setVisible(!VideoMixPreferences.getInstance().isCrossfaderLocked());
		super.applySkin(new SkinAttributes("video/videomixpanel/slider[@id='crossfader']").skin);
		this.setToolTipText("Video-Crossfader");

		// Registration and self-listening come last, after range and skin are set up.
		DeviceRegistry.getInstance().register(this);
		this.addChangeListener(this);
	}

	@Override
	public final String getControlId()
	{
		return ControlId.WIDGET_FADER_CROSSFADER_VIDEO.getId();
	}

	@Override
	public final String getDisplayName()
	{
		return ControlId.WIDGET_FADER_CROSSFADER_VIDEO.getQualifiedId();
	}

	/**
	 * Returns the value of the fader in the range from 0 to 1.
	 */
	public final float getNormalizedValue()
	{
		// For example, a slider value of 150 gives 150 / 200 = 0.75.
		return (float) super.getValue() / this.getMaximum();
	}

	/**
	 * Sets the value of the fader from a normalized float value (0...1).
	 */
	public final void setNormalizedValue(float value)
	{
		// Adding 0.5 before the int cast rounds non-negative values to the nearest unit. For
		// example, 0.333 gives 66.6 + 0.5 = 67.1, which becomes 67.
		super.setValue((int) (value * this.getMaximum() + 0.5f));
	}

	// Event handlers
	// ------------------------------------------------------------------------
	@Override
	public final void readState() {}
	
	@Override
	public final void saveState() {}

	@Override
	public final void stateChanged(ChangeEvent e)
	{
		// While hidden, the fader never changes the mixer's fade level.
		if (this.isVisible())
			VideoMixer.getInstance().setFadeLevel(this.getNormalizedValue());
	}

	@Override
	public final String getValueString()
	{
		return String.valueOf(this.getValue());
	}
}
