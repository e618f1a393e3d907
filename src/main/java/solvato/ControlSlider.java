package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.KeyEvent;

import javax.swing.JSlider;
import javax.swing.KeyStroke;

import org.jdom.Element;

/**
 * Slider of a deck control (such as the pitch) over a range of doubles. The int value of the
 * slider is the value rounded; setDoubleValue keeps the exact value for getDoubleValue. Its state
 * key names the control, its label key the display name.
 */
public abstract class ControlSlider extends JSlider implements ShortcutAware {

	protected SystemPreferences preferences = SystemPreferences.getInstance();
	/** The deck the slider controls. */
	protected SoundPlayerPanel engine;
	private final String upKey;
	private final String downKey;
	private double doubleValue;
	private boolean silent;
	private int controlType;
	private String skinPath;
	private String skinId;
	private String componentParams;

	/**
	 * @param upKey action key of the shortcut that moves the slider up
	 * @param downKey action key of the shortcut that moves it down
	 */
	public ControlSlider(SoundPlayerPanel engine, double min, double max, String upKey, String downKey) {
		super((int) Math.round(min), (int) Math.round(max), 0);
		this.engine = engine;
		this.upKey = upKey;
		this.downKey = downKey;
		setOpaque(false);
		setFocusable(false);
	}

	public abstract String getStateKey();

	public abstract String getLabelKey();

	public abstract void resetValue();

	public double getDoubleValue() {
		return Math.round(doubleValue) == getValue() ? doubleValue : getValue();
	}

	public double getDoubleMinimum() {
		return getMinimum();
	}

	public double getDoubleMaximum() {
		return getMaximum();
	}

	/**
	 * Sets the value; with <code>silent</code> the change listeners see isSilent() true, so they
	 * can skip side effects of a user change.
	 */
	public void setDoubleValue(double value, boolean silent) {
		this.silent = silent;
		try {
			doubleValue = value;
			int rounded = (int) Math.round(value);
			if (rounded == getValue()) {
				fireStateChanged();
			} else {
				setValue(rounded);
			}
		} finally {
			this.silent = false;
		}
	}

	public boolean isSilent() {
		return silent;
	}

	public void setControlType(int controlType) {
		this.controlType = controlType;
	}

	public int getControlType() {
		return controlType;
	}

	/**
	 * Names the skin element of the slider (the element with the id below the comma separated
	 * path) and applies it.
	 */
	public void registerControl(String path, String id) {
		skinPath = path;
		skinId = id;
		applySkin();
	}

	private void applySkin() {
		if (skinPath == null) {
			return;
		}
		Element element = SkinManager.getInstance().findElement(skinPath, skinId);
		if (element != null) {
			componentParams = ButtonConfigurer.configure(element, this).componentParams;
		}
	}

	/** The MigLayout constraints the skin gives the slider in its panel; null if none. */
	public String getComponentparams() {
		return componentParams;
	}

	@Override
	public void updateUI() {
		super.updateUI();
		applySkin();
	}

	/** Repaints the slider and its tool tip after the value changed. */
	public void updateDisplay() {
		setToolTipText(getToolTipText());
		repaint();
	}

	/** The shortcuts of the up and down actions, e.g. "Ctrl+Up/Ctrl+Down"; null if none. */
	public String getShortcutString() {
		String up = keyText(upKey);
		String down = keyText(downKey);
		if (up == null || down == null) {
			return up != null ? up : down;
		}
		return up + "/" + down;
	}

	private static String keyText(String actionKey) {
		KeyStroke stroke = actionKey != null ? ActionManager.getInstance().getKeyStroke(actionKey) : null;
		if (stroke == null) {
			return null;
		}
		return KeyEvent.getKeyModifiersText(stroke.getModifiers()) + "+" + KeyEvent.getKeyText(stroke.getKeyCode());
	}

	public String getValueString() {
		return String.valueOf(getDoubleValue());
	}

	public void readState() {
	}

	public void saveState() {
	}
}
