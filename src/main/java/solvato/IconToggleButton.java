package solvato;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Toggle button, the base of the skinnable buttons.
 * <p>
 * A skinnable subclass is a PlayerDevice: it names its device id and display name through one of
 * the methods below, which fall through to each other, so getDeviceName() and getDisplayName()
 * find whichever one a subclass overrides.
 */
public class IconToggleButton extends JToggleButton {

	public IconToggleButton() {
		super();
	}

	public IconToggleButton(String text) {
		super(text);
	}

	public IconToggleButton(String text, boolean selected) {
		super(text, selected);
	}

	public IconToggleButton(Icon icon, boolean selected) {
		super(icon, selected);
	}

	/**
	 * Presses (true) or releases (false) the button as a held controller key does; the release
	 * toggles it.
	 */
	public void doClick(boolean pressed) {
		Button.press(this, pressed);
	}

	/**
	 * Sets the selection; with <code>silent</code> the item listeners are not told.
	 */
	public void setState(boolean selected, boolean silent) {
		Button.select(this, selected, silent);
	}

	/** Tells the listener every change of the selection, as STATE_ON or STATE_OFF. */
	public void addButtonListener(ButtonModeListener listener) {
		addItemListener(e -> listener.buttonModeChanged(null, isSelected() ? ButtonState.STATE_ON : ButtonState.STATE_OFF));
	}

	/** Device id of the control (the DeviceRegistry key). */
	public String getDeviceName() {
		return getName3();
	}

	public String getName3() {
		return getControlKey();
	}

	public String getControlKey() {
		return getControlId();
	}

	public String getControlId() {
		return getCommandKey();
	}

	public String getCommandKey() {
		return getSkinKey();
	}

	public String getSkinKey() {
		return getComponentId();
	}

	public String getComponentId() {
		return getLabel();
	}

	/** Display name of the control. */
	public String getDisplayName() {
		return getQualifiedControlId();
	}

	public String getQualifiedControlId() {
		return getSkinName();
	}

	public String getSkinName() {
		return getTooltip();
	}

	public String getTooltip() {
		return null;
	}
}
