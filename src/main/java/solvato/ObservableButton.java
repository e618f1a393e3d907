package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JButton;

import org.jdom.Element;

/**
 * Skinned deck button that reports its state (on, off, pause, clicked) to listeners. Clicks go to
 * actionPerformed; the selection is set by the subclass, not by the click.
 * <p>
 * The device id and display name are given by one of the overridable methods below, which fall
 * through to each other.
 */
public abstract class ObservableButton extends JButton implements ObservableButtonDevice, ActionListener, ItemListener {

	protected Logger logger = Logger.getLogger(getClass().getName());
	protected SkinManager skin;
	/** The deck the button belongs to, null for mixer buttons; the fields below all hold it. */
	protected SoundPlayerPanel soundPlayer;
	protected SoundPlayerPanel deck;
	protected SoundPlayerPanel player;
	protected SoundPlayerPanel panel;
	protected SoundPlayerPanel playerDevice;
	/** Name of the button's state, used as action key. */
	protected String stateKey;
	/** Skin format version; 1 shows play/pause through the deck's toggle button. */
	protected int skinVersion;
	/** 1 while the mouse is over the button, else 0. */
	protected int hoverState;
	/** XPath of the skin element, applied on every updateUI when newSkinFormat is set. */
	protected String skinPath;
	protected boolean newSkinFormat;
	private String skinName;
	private String elementName;
	private String componentParams = "";
	private ButtonState buttonState = ButtonState.STATE_OFF;
	private ArrayList<ButtonModeListener> buttonListeners = new ArrayList<ButtonModeListener>(2);

	public ObservableButton(String translationKey, String stateName) {
		this(null, translationKey, stateName, false);
	}

	public ObservableButton(SoundPlayerPanel soundPlayer, String translationKey, String stateName) {
		this(soundPlayer, translationKey, stateName, false);
	}

	/**
	 * @param translationKey language key of the tooltip
	 * @param stateName name of the button's state
	 * @param newSkinFormat whether the skin element is given by an XPath (skinItNew)
	 */
	public ObservableButton(SoundPlayerPanel soundPlayer, String translationKey, String stateName, boolean newSkinFormat) {
		super();
		this.soundPlayer = soundPlayer;
		this.deck = soundPlayer;
		this.player = soundPlayer;
		this.panel = soundPlayer;
		this.playerDevice = soundPlayer;
		this.stateKey = stateName;
		this.newSkinFormat = newSkinFormat;
		this.skin = SkinManager.getInstance();
		setOpaque(false);
		setFocusable(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setContentAreaFilled(false);
		Translator.getInstance().localize(this, translationKey);
		initButton();
	}

	/**
	 * Registers the button for its own clicks and tracks the mouse for hoverState.
	 */
	protected void initButton() {
		addActionListener(this);
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				hoverState = 1;
			}

			public void mouseExited(MouseEvent e) {
				hoverState = 0;
			}
		});
	}

	public void actionPerformed(ActionEvent e) {
	}

	public void itemStateChanged(ItemEvent e) {
	}

	/**
	 * Applies the skin element at the XPath now and on every later updateUI.
	 */
	public final void skinItNew(String path) {
		skinPath = path;
		newSkinFormat = true;
		applyElement(skin != null ? skin.getElement(path) : null);
	}

	/**
	 * Applies the element with the id below the (comma separated) path now and on every later
	 * updateUI.
	 */
	public final void skinIt(String path, String id) {
		skinName = path;
		elementName = id;
		newSkinFormat = false;
		applyElement(skin != null ? skin.findElement(path, id) : null);
	}

	private void applyElement(Element element) {
		if (element == null) {
			logger.info("Skin-Element not in skin " + (newSkinFormat ? skinPath : skinName + "-" + elementName));
			return;
		}
		componentParams = ButtonConfigurer.configure(element, this).componentParams;
	}

	/** The MigLayout constraints the skin gives the button in its panel. */
	public String getComponentparams() {
		return componentParams;
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// The JButton constructor calls this before skin is set.
		if (skin == null) {
			return;
		}
		if (newSkinFormat && skinPath != null) {
			applyElement(skin.getElement(skinPath));
		} else if (skinName != null) {
			applyElement(skin.findElement(skinName, elementName));
		}
	}

	/** Tells the listeners the current state again. */
	public void updateState() {
		notifyObservableButtonListeners();
	}

	/** True while the button rests (not on): the controllers' LED of it is dark. */
	public boolean isButton_set() {
		return !isSelected();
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

	/** Sets the state and tells the listeners, in the order they were added. */
	public void notifyObservableButtonListeners(ButtonState state) {
		buttonState = state;
		notifyObservableButtonListeners();
	}

	public void notifyObservableButtonListeners() {
		for (ButtonModeListener listener : new ArrayList<ButtonModeListener>(buttonListeners)) {
			listener.buttonModeChanged(this, buttonState);
		}
	}

	/** Label of the current state ("on", "off", "pause", "clicked"). */
	public String getComponentState() {
		return buttonState.getLabel();
	}

	public int getPlayerID() {
		return soundPlayer != null ? soundPlayer.getPlayerId() : -1;
	}

	/** Device id of the button (the DeviceRegistry key). */
	public String getDeviceName() {
		return getName3();
	}

	public String getName3() {
		return getControlKey();
	}

	public String getControlKey() {
		return getSkinKey();
	}

	public String getSkinKey() {
		return null;
	}

	/** Display name of the button. */
	public String getDisplayName() {
		return getQualifiedControlId();
	}

	public String getQualifiedControlId() {
		return getSkinName();
	}

	public String getSkinName() {
		return null;
	}
}
