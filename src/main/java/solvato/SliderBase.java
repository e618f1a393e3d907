package solvato;

import java.util.ArrayList;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdom.Element;

/**
 * Skinned slider control that MIDI and the remote control can drive: it tells its slider
 * listeners every new position.
 */
public abstract class SliderBase extends JSlider implements SliderControl, ShortcutAware {

	/** The player the slider belongs to; null for master controls. */
	protected final Player player;
	private final ArrayList<SliderListener> sliderListeners = new ArrayList<SliderListener>(2);

	public SliderBase(Player player) {
		super();
		this.player = player;
		addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				for (SliderListener listener : new ArrayList<SliderListener>(sliderListeners)) {
					listener.sliderChanged(SliderBase.this, getValue());
				}
			}
		});
	}

	/** Applies the skin element's settings and images; null leaves the slider as it is. */
	public void applySkin(Element element) {
		if (element != null) {
			ButtonConfigurer.configure(element, this);
		}
	}

	/** The value as a fraction of the maximum, 0 to 1. */
	public float getFaderValue() {
		return (float) getValue() / getMaximum();
	}

	/** Sets the value; adjusting marks it as a move still in progress. */
	public void setFaderValue(int value, boolean adjusting) {
		setValueIsAdjusting(adjusting);
		setValue(value);
	}

	public void addSliderListener(SliderListener listener) {
		sliderListeners.add(listener);
	}

	/** Id of the control (the DeviceRegistry key). */
	public abstract String getControlId();

	public String getDeviceName() {
		return getControlId();
	}

	public int getPlayerID() {
		return player != null ? player.getId() : -1;
	}

	public String getShortcutString() {
		return null;
	}

	public abstract void readState();

	public abstract void saveState();

	public abstract String getValueString();
}
