package solvato;

import java.util.ArrayList;

import org.jdom.Element;

/**
 * Skinned push button of a widget header or footer (add, remove, menu ...), usually opening a
 * popup menu at its position.
 * <p>
 * The device id and display name are given by one of the overridable methods below, which fall
 * through to each other.
 */
public abstract class PopupAnchor extends Button implements ObservableButtonDevice {

	protected SkinManager skin;
	/** The same as skin. */
	protected SkinManager skinManager;
	private ButtonState buttonState = ButtonState.STATE_OFF;
	private ArrayList<ButtonModeListener> buttonListeners = new ArrayList<ButtonModeListener>(2);

	public PopupAnchor() {
		super();
		skin = SkinManager.getInstance();
		skinManager = skin;
		setIsSkinnedButton();
		setFocusable(false);
	}

	/**
	 * Applies the skin element at the XPath to the button.
	 */
	public final void skinItNew(String path) {
		Element element = skin != null ? skin.getElement(path) : null;
		if (element != null) {
			ButtonConfigurer.configure(element, this);
		}
	}

	public void addObservableButtonListener(ButtonModeListener listener) {
		buttonListeners.add(listener);
	}

	public boolean removeObservableButtonListener(ButtonModeListener listener) {
		return buttonListeners.remove(listener);
	}

	public ButtonState getObservableButtonState() {
		return buttonState;
	}

	public void notifyObservableButtonListeners() {
		for (ButtonModeListener listener : new ArrayList<ButtonModeListener>(buttonListeners)) {
			listener.buttonModeChanged(this, buttonState);
		}
	}

	/** Label of the current state ("on", "off" ...). */
	public String getComponentState() {
		return buttonState.getLabel();
	}

	public int getPlayerID() {
		return -1;
	}

	/** Device id of the button (the DeviceRegistry key). */
	public String getDeviceName() {
		return getName3();
	}

	public String getName3() {
		return getActionKey();
	}

	public String getActionKey() {
		return getComponentId();
	}

	public String getComponentId() {
		return getControlId();
	}

	public String getControlId() {
		return getTextKey();
	}

	public String getTextKey() {
		return getLabel();
	}

	/** Display name of the button. */
	public String getDisplayName() {
		return getTooltip();
	}

	public String getTooltip() {
		return getTooltipText();
	}

	public String getTooltipText() {
		return getHelpText();
	}

	public String getHelpText() {
		return null;
	}
}
