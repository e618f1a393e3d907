/*
 * Base for skinnable player buttons that listen to their own item events and derive a state key
 * from a player's id. The owner-based constructor takes the player from its SoundPlayerPanel and
 * then records that panel as owner.
 */
package solvato;

import java.awt.event.ItemListener;

public abstract class PlayerComponent extends SkinnableButton implements ItemListener {

	protected SoundPlayerPanel owner;

	public PlayerComponent(String translationKey, String stateName) {
		super();
		stateKey = stateName;
		addItemListener(this);
		Translator.getInstance().localize(this, translationKey);
	}

	public PlayerComponent(SoundPlayerPanel soundplayerpanel, String translationKey, String stateName) {
		this(soundplayerpanel.getPlayer(), translationKey, stateName);
		owner = soundplayerpanel;
	}

	public PlayerComponent(Player player, String translationKey, String stateName) {
		super(player);
		// For player id 2 and state name "loop", the key is "p2_loop".
		stateKey = new StringBuilder("p").append(player.getId()).append("_").append(stateName).toString();
		skinHost = player;
		addItemListener(this);
		Translator.getInstance().localize(this, translationKey);
	}

	/**
	 * This constructor registers no item listener and sets no state key or translation.
	 */
	protected PlayerComponent(Player player) {
		super(player);
	}

	/** Switches the button on or off; its item listener passes the state on. */
	public void toggleButtonState() {
		setSelected(!isSelected());
	}

	public int getPlayerID() {
		int i;
		// Returns -1 when no skin host player is set.
		if (skinHost != null) {
			i = skinHost.getId();
		} else {
			i = -1;
		}

		return i;

	}
}
